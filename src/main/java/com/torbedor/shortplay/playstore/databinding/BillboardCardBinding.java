/*
 * Binds the billboard card layout, a root ConstraintLayout holding two text views and a
 * RecyclerView. inflate() expands the layout and passes its root to bind(). bind() finds the three
 * children in order and returns a holder of final references, or throws naming the first missing
 * id.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;

public final class BillboardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billboardAll;

  @NonNull
  public final TextView billboardDesc;

  @NonNull
  public final RecyclerView billboardRv;

  private BillboardCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billboardAll,
      @NonNull TextView billboardDesc, @NonNull RecyclerView billboardRv) {
    this.rootView = rootView;
    this.billboardAll = billboardAll;
    this.billboardDesc = billboardDesc;
    this.billboardRv = billboardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, so the root passed to bind() is
    // always the card layout itself. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.billboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillboardCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run billboard_all, billboard_desc, then billboard_rv, and a break leaves id on the
    // first one that returned null. For example, if only billboard_rv is missing, the message
    // names billboard_rv.
    missingId: {
      id = R.id.billboard_all;
      TextView billboardAll = rootView.findViewById(id);
      if (billboardAll == null) {
        break missingId;
      }

      id = R.id.billboard_desc;
      TextView billboardDesc = rootView.findViewById(id);
      if (billboardDesc == null) {
        break missingId;
      }

      id = R.id.billboard_rv;
      RecyclerView billboardRv = rootView.findViewById(id);
      if (billboardRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BillboardCardBinding((ConstraintLayout) rootView, billboardAll, billboardDesc,
          billboardRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

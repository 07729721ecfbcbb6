/*
 * Binds one billboard entry layout: three text views (collect, rank, title) and a RoundImageView
 * cover inside a root ConstraintLayout. inflate() creates the layout and forwards its root to
 * bind(). bind() resolves the four children and wraps them, with the root, in a holder of final
 * fields. A missing child produces a NullPointerException naming its resource.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.shortplay.playstore.ui.view.RoundImageView;

public final class BillboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billboardItemCollect;

  @NonNull
  public final RoundImageView billboardItemCover;

  @NonNull
  public final TextView billboardItemRank;

  @NonNull
  public final TextView billboardItemTitle;

  /**
   * Only reachable through bind(), so each field is already known to be non-null.
   */
  private BillboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billboardItemCollect, @NonNull RoundImageView billboardItemCover,
      @NonNull TextView billboardItemRank, @NonNull TextView billboardItemTitle) {
    this.rootView = rootView;
    this.billboardItemCollect = billboardItemCollect;
    this.billboardItemCover = billboardItemCover;
    this.billboardItemRank = billboardItemRank;
    this.billboardItemTitle = billboardItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the layout root, not the parent, is returned and then
    // bound. Any attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.billboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillboardItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups go collect, cover, rank, title, and the first null one ends the block with
    // id set to it. So when both cover and title are missing, only cover is reported.
    missingId: {
      id = R.id.billboard_item_collect;
      TextView billboardItemCollect = rootView.findViewById(id);
      if (billboardItemCollect == null) {
        break missingId;
      }

      id = R.id.billboard_item_cover;
      RoundImageView billboardItemCover = rootView.findViewById(id);
      if (billboardItemCover == null) {
        break missingId;
      }

      id = R.id.billboard_item_rank;
      TextView billboardItemRank = rootView.findViewById(id);
      if (billboardItemRank == null) {
        break missingId;
      }

      id = R.id.billboard_item_title;
      TextView billboardItemTitle = rootView.findViewById(id);
      if (billboardItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BillboardItemBinding((ConstraintLayout) rootView, billboardItemCollect,
          billboardItemCover, billboardItemRank, billboardItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

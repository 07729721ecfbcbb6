/*
 * Binds the layout for an entry in the fuller billboard list, a root ConstraintLayout holding
 * collect, rank and title text views and a RoundImageView cover. inflate() expands the layout and
 * hands the root to bind(). bind() checks the four children one by one and returns a holder of
 * final references, or throws a NullPointerException naming the first missing id.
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

public final class BillboardMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billboardMoreItemCollect;

  @NonNull
  public final RoundImageView billboardMoreItemCover;

  @NonNull
  public final TextView billboardMoreItemRank;

  @NonNull
  public final TextView billboardMoreItemTitle;

  /**
   * Private, so the only way in is bind(), after all four views were found.
   */
  private BillboardMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billboardMoreItemCollect, @NonNull RoundImageView billboardMoreItemCover,
      @NonNull TextView billboardMoreItemRank, @NonNull TextView billboardMoreItemTitle) {
    this.rootView = rootView;
    this.billboardMoreItemCollect = billboardMoreItemCollect;
    this.billboardMoreItemCover = billboardMoreItemCover;
    this.billboardMoreItemRank = billboardMoreItemRank;
    this.billboardMoreItemTitle = billboardMoreItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillboardMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillboardMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the root is added below, which fails
    // with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.billboard_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillboardMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The order collect, cover, rank, title decides which id is reported. If rank alone is
    // missing, collect and cover are found, id equals R.id.billboard_more_item_rank at the break,
    // and the message names it.
    missingId: {
      id = R.id.billboard_more_item_collect;
      TextView billboardMoreItemCollect = rootView.findViewById(id);
      if (billboardMoreItemCollect == null) {
        break missingId;
      }

      id = R.id.billboard_more_item_cover;
      RoundImageView billboardMoreItemCover = rootView.findViewById(id);
      if (billboardMoreItemCover == null) {
        break missingId;
      }

      id = R.id.billboard_more_item_rank;
      TextView billboardMoreItemRank = rootView.findViewById(id);
      if (billboardMoreItemRank == null) {
        break missingId;
      }

      id = R.id.billboard_more_item_title;
      TextView billboardMoreItemTitle = rootView.findViewById(id);
      if (billboardMoreItemTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeded; any other root type
      // throws ClassCastException here.
      return new BillboardMoreItemBinding((ConstraintLayout) rootView, billboardMoreItemCollect,
          billboardMoreItemCover, billboardMoreItemRank, billboardMoreItemTitle);
    }
    // Converts the id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the billboard page layout, whose root ConstraintLayout contains a RecyclerView. inflate()
 * expands the layout and passes the root to bind(). bind() exposes that root twice, as getRoot()
 * and as commonRootView, plus the one RecyclerView found by id.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;

public final class BillboardPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonRootView;

  @NonNull
  public final RecyclerView featuredRecyclerview;

  private BillboardPageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonRootView, @NonNull RecyclerView featuredRecyclerview) {
    this.rootView = rootView;
    this.commonRootView = commonRootView;
    this.featuredRecyclerview = featuredRecyclerview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillboardPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillboardPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.billboard_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillboardPageLayoutBinding bind(@NonNull View rootView) {
    // commonRootView is the root itself, cast before any lookup, so a root that is not a
    // ConstraintLayout throws ClassCastException here, ahead of the id check. rootView and
    // commonRootView always refer to the same object.
    ConstraintLayout commonRootView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.featured_recyclerview;
      // Only one child is looked up, so a missing-view error can only name featured_recyclerview.
      RecyclerView featuredRecyclerview = rootView.findViewById(id);
      if (featuredRecyclerview == null) {
        break missingId;
      }

      return new BillboardPageLayoutBinding((ConstraintLayout) rootView, commonRootView,
          featuredRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

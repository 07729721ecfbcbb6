/*
 * Binds a fragment_featured_layout tree. inflate builds the tree and bind checks for its one
 * required RecyclerView. The resulting instance holds the root FrameLayout, that same FrameLayout
 * again as commonRootView, and the list view. Nothing is stored or changed after construction.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;

public final class FragmentFeaturedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout commonRootView;

  @NonNull
  public final RecyclerView featuredRecyclerview;

  private FragmentFeaturedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonRootView, @NonNull RecyclerView featuredRecyclerview) {
    this.rootView = rootView;
    this.commonRootView = commonRootView;
    this.featuredRecyclerview = featuredRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_featured_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before the lookup runs.
      FrameLayout commonRootView = (FrameLayout) rootView;

      id = R.id.featured_recyclerview;
      RecyclerView featuredRecyclerview = rootView.findViewById(id);
      if (featuredRecyclerview == null) {
        break missingId;
      }

      return new FragmentFeaturedLayoutBinding((FrameLayout) rootView, commonRootView,
          featuredRecyclerview);
    }
    // id can only be R.id.featured_recyclerview here, since that is the sole lookup that can
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

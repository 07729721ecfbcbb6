/*
 * Binds a fragment_playstore_layout tree: a MagicIndicator tab strip, a ViewPager2, a loading
 * FrameLayout, a ProgressBar and an error LinearLayout under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind checks the five ids in turn and only then calls the
 * constructor, which just stores the references. getRoot gives back the root, which no other field
 * holds.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.ui.widget.magicindicator.MagicIndicator;

public final class FragmentPlaystoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadActiveError;

  @NonNull
  public final FrameLayout loadingPage;

  /**
   * Declared as MagicIndicator, so the layout must use that class under playstore_tab or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MagicIndicator playstoreTab;

  @NonNull
  public final ViewPager2 playstoreViewpager;

  @NonNull
  public final ProgressBar progressWheel;

  private FragmentPlaystoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadActiveError, @NonNull FrameLayout loadingPage,
      @NonNull MagicIndicator playstoreTab, @NonNull ViewPager2 playstoreViewpager,
      @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.loadActiveError = loadActiveError;
    this.loadingPage = loadingPage;
    this.playstoreTab = playstoreTab;
    this.playstoreViewpager = playstoreViewpager;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaystoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentPlaystoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_playstore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child; the root type is not checked until
   * the constructor call.
   */
  @NonNull
  public static FragmentPlaystoreLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order is load_active_error, loading_page, playstore_tab, playstore_viewpager,
    // progress_wheel; the first null ends the block with id still set to it.
    missingId: {
      id = R.id.load_active_error;
      LinearLayout loadActiveError = rootView.findViewById(id);
      if (loadActiveError == null) {
        break missingId;
      }

      id = R.id.loading_page;
      FrameLayout loadingPage = rootView.findViewById(id);
      if (loadingPage == null) {
        break missingId;
      }

      id = R.id.playstore_tab;
      MagicIndicator playstoreTab = rootView.findViewById(id);
      if (playstoreTab == null) {
        break missingId;
      }

      id = R.id.playstore_viewpager;
      ViewPager2 playstoreViewpager = rootView.findViewById(id);
      if (playstoreViewpager == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressBar progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all five children were found.
      return new FragmentPlaystoreLayoutBinding((ConstraintLayout) rootView, loadActiveError,
          loadingPage, playstoreTab, playstoreViewpager, progressWheel);
    }
    // Runs only after a break and converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

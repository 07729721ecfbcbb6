/*
 * Binds a fragment_playstore_common_layout tree. The binding holds a RecyclerView, a
 * SmartRefreshLayout, a loading FrameLayout, a ProgressBar and an error LinearLayout, plus the
 * root FrameLayout twice, as rootView and as commonRootView. inflate produces the tree and
 * forwards it to bind, which looks up the five child ids in a fixed order. The instance is built
 * only if all five are present. Every field is final and set once, in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.ui.smartrefresh.SmartRefreshLayout;

public final class FragmentPlaystoreCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  /**
   * Same object as rootView rather than a separate child; bind casts the root into it.
   */
  @NonNull
  public final FrameLayout commonRootView;

  @NonNull
  public final LinearLayout loadActiveError;

  @NonNull
  public final FrameLayout loadingPage;

  @NonNull
  public final ProgressBar progressWheel;

  /**
   * Declared as SmartRefreshLayout, so the layout must use that class for refresh_rl or bind's
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshRl;

  private FragmentPlaystoreCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull FrameLayout commonRootView,
      @NonNull LinearLayout loadActiveError, @NonNull FrameLayout loadingPage,
      @NonNull ProgressBar progressWheel, @NonNull SmartRefreshLayout refreshRl) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.commonRootView = commonRootView;
    this.loadActiveError = loadActiveError;
    this.loadingPage = loadingPage;
    this.progressWheel = progressWheel;
    this.refreshRl = refreshRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaystoreCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaystoreCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_playstore_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order common_recyclerview, load_active_error, loading_page, progress_wheel,
   * refresh_rl and throws NullPointerException naming the first one not found.
   */
  @NonNull
  public static FragmentPlaystoreCommonLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      // The root cast comes after the first lookup here, so a missing common_recyclerview is
      // reported even when the root is not a FrameLayout.
      FrameLayout commonRootView = (FrameLayout) rootView;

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

      id = R.id.progress_wheel;
      ProgressBar progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.refresh_rl;
      SmartRefreshLayout refreshRl = rootView.findViewById(id);
      if (refreshRl == null) {
        break missingId;
      }

      return new FragmentPlaystoreCommonLayoutBinding((FrameLayout) rootView, commonRecyclerview,
          commonRootView, loadActiveError, loadingPage, progressWheel, refreshRl);
    }
    // E.g. if only progress_wheel is absent, the first three lookups pass, id is
    // R.id.progress_wheel, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a stateview_loading_progress tree, a RelativeLayout root holding one ProgressBar. inflate
 * creates the tree and optionally attaches it. bind checks for progress_wheel and builds the
 * instance from the two references.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;

public final class StateviewLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressWheel;

  private StateviewLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateviewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static StateviewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added below just when requested.
    View root = inflater.inflate(R.layout.stateview_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain progress_wheel and itself be a RelativeLayout; a missing child throws
   * NullPointerException, and a wrong root type throws ClassCastException at the return.
   */
  @NonNull
  public static StateviewLoadingProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.progress_wheel;
      ProgressBar progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      return new StateviewLoadingProgressBinding((RelativeLayout) rootView, progressWheel);
    }
    // id here is always R.id.progress_wheel, the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the billboard activity layout to typed view fields. inflate() expands the layout and hands
 * the root to bind(). bind() looks up ten child views by id in a fixed order and either builds a
 * holder of final references to them or throws, naming the first id it did not find. Callers then
 * read views from these fields instead of calling findViewById again.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.ui.smartrefresh.SmartRefreshLayout;

public final class ActivityBillboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final RecyclerView billboardAllRv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout loadActiveError;

  @NonNull
  public final FrameLayout loadingPage;

  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final SmartRefreshLayout refreshRl;

  @NonNull
  public final LinearLayout titleBarLl;

  @NonNull
  public final FrameLayout titleRootFl;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances only come from bind(), which has already checked every argument for
   * null.
   */
  private ActivityBillboardBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull RecyclerView billboardAllRv, @NonNull ImageView imgBack,
      @NonNull LinearLayout loadActiveError, @NonNull FrameLayout loadingPage,
      @NonNull ProgressBar progressWheel, @NonNull SmartRefreshLayout refreshRl,
      @NonNull LinearLayout titleBarLl, @NonNull FrameLayout titleRootFl,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.billboardAllRv = billboardAllRv;
    this.imgBack = imgBack;
    this.loadActiveError = loadActiveError;
    this.loadingPage = loadingPage;
    this.progressWheel = progressWheel;
    this.refreshRl = refreshRl;
    this.titleBarLl = titleBarLl;
    this.titleRootFl = titleRootFl;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityBillboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityBillboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent can still supply layout params during
    // inflation. The view is added explicitly below, and inflate returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_billboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // For example, if refresh_rl is absent, the six earlier lookups succeed, id equals
    // R.id.refresh_rl at the break, and the exception names that view.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.billboard_all_rv;
      RecyclerView billboardAllRv = rootView.findViewById(id);
      if (billboardAllRv == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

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

      id = R.id.title_bar_ll;
      LinearLayout titleBarLl = rootView.findViewById(id);
      if (titleBarLl == null) {
        break missingId;
      }

      id = R.id.title_root_fl;
      FrameLayout titleRootFl = rootView.findViewById(id);
      if (titleRootFl == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and that
      // check comes only after all lookups have passed.
      return new ActivityBillboardBinding((ConstraintLayout) rootView, bgView, billboardAllRv,
          imgBack, loadActiveError, loadingPage, progressWheel, refreshRl, titleBarLl, titleRootFl,
          txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

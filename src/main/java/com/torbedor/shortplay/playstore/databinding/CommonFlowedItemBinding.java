/*
 * Wraps a common_flowed_item view tree and exposes its root and fourteen child views as typed
 * final fields, so callers reach them without doing their own lookups. Either inflate overload
 * builds the tree from the layout resource and passes it to bind. A caller can also hand an
 * existing tree straight to bind. bind resolves every child id under the root, then calls the
 * private constructor, which only stores the references. An instance therefore exists only when
 * every listed view was found, and it holds no other state.
 */
package com.torbedor.shortplay.playstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.shortplay.playstore.ui.view.RoundImageView;

public final class CommonFlowedItemBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind passes this same object to card as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root itself into this field, so card and getRoot() are
   * always the same object.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final RoundImageView flowedItemCover;

  @NonNull
  public final TextView flowedItemEpisodes;

  @NonNull
  public final TextView flowedItemEpisodesIntroduce;

  @NonNull
  public final TextView flowedItemEpisodesTag;

  @NonNull
  public final TextView flowedItemHot;

  @NonNull
  public final TextView flowedItemLike;

  @NonNull
  public final TextView flowedItemMyCollect;

  @NonNull
  public final TextView flowedItemTitle;

  @NonNull
  public final TextView flowedItemWatch;

  @NonNull
  public final ImageView ivSoundControl;

  @NonNull
  public final LinearLayout llFlowedItemCover;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView tvReplay;

  /**
   * Stores references only; all null and type checks happen in bind, its sole caller.
   */
  private CommonFlowedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull FrameLayout coverContainer,
      @NonNull RoundImageView flowedItemCover, @NonNull TextView flowedItemEpisodes,
      @NonNull TextView flowedItemEpisodesIntroduce, @NonNull TextView flowedItemEpisodesTag,
      @NonNull TextView flowedItemHot, @NonNull TextView flowedItemLike,
      @NonNull TextView flowedItemMyCollect, @NonNull TextView flowedItemTitle,
      @NonNull TextView flowedItemWatch, @NonNull ImageView ivSoundControl,
      @NonNull LinearLayout llFlowedItemCover, @NonNull FrameLayout previewContainer,
      @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.card = card;
    this.coverContainer = coverContainer;
    this.flowedItemCover = flowedItemCover;
    this.flowedItemEpisodes = flowedItemEpisodes;
    this.flowedItemEpisodesIntroduce = flowedItemEpisodesIntroduce;
    this.flowedItemEpisodesTag = flowedItemEpisodesTag;
    this.flowedItemHot = flowedItemHot;
    this.flowedItemLike = flowedItemLike;
    this.flowedItemMyCollect = flowedItemMyCollect;
    this.flowedItemTitle = flowedItemTitle;
    this.flowedItemWatch = flowedItemWatch;
    this.ivSoundControl = ivSoundControl;
    this.llFlowedItemCover = llFlowedItemCover;
    this.previewContainer = previewContainer;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no container, the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static CommonFlowedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static CommonFlowedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root; the explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.common_flowed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding when every required child is found under rootView, otherwise throws
   * NullPointerException naming the first missing id; rootView must be a ConstraintLayout.
   */
  @NonNull
  public static CommonFlowedItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout card = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that failed; e.g.
      // if cover_container is found but flowed_item_cover is not, id equals R.id.flowed_item_cover
      // at the throw.
      id = R.id.cover_container;
      FrameLayout coverContainer = rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.flowed_item_cover;
      RoundImageView flowedItemCover = rootView.findViewById(id);
      if (flowedItemCover == null) {
        break missingId;
      }

      id = R.id.flowed_item_episodes;
      TextView flowedItemEpisodes = rootView.findViewById(id);
      if (flowedItemEpisodes == null) {
        break missingId;
      }

      id = R.id.flowed_item_episodes_introduce;
      TextView flowedItemEpisodesIntroduce = rootView.findViewById(id);
      if (flowedItemEpisodesIntroduce == null) {
        break missingId;
      }

      id = R.id.flowed_item_episodes_tag;
      TextView flowedItemEpisodesTag = rootView.findViewById(id);
      if (flowedItemEpisodesTag == null) {
        break missingId;
      }

      id = R.id.flowed_item_hot;
      TextView flowedItemHot = rootView.findViewById(id);
      if (flowedItemHot == null) {
        break missingId;
      }

      id = R.id.flowed_item_like;
      TextView flowedItemLike = rootView.findViewById(id);
      if (flowedItemLike == null) {
        break missingId;
      }

      id = R.id.flowed_item_my_collect;
      TextView flowedItemMyCollect = rootView.findViewById(id);
      if (flowedItemMyCollect == null) {
        break missingId;
      }

      id = R.id.flowed_item_title;
      TextView flowedItemTitle = rootView.findViewById(id);
      if (flowedItemTitle == null) {
        break missingId;
      }

      id = R.id.flowed_item_watch;
      TextView flowedItemWatch = rootView.findViewById(id);
      if (flowedItemWatch == null) {
        break missingId;
      }

      id = R.id.iv_sound_control;
      ImageView ivSoundControl = rootView.findViewById(id);
      if (ivSoundControl == null) {
        break missingId;
      }

      id = R.id.ll_flowed_item_cover;
      LinearLayout llFlowedItemCover = rootView.findViewById(id);
      if (llFlowedItemCover == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the first two arguments are the
      // same object.
      return new CommonFlowedItemBinding((ConstraintLayout) rootView, card, coverContainer,
          flowedItemCover, flowedItemEpisodes, flowedItemEpisodesIntroduce, flowedItemEpisodesTag,
          flowedItemHot, flowedItemLike, flowedItemMyCollect, flowedItemTitle, flowedItemWatch,
          ivSoundControl, llFlowedItemCover, previewContainer, tvReplay);
    }
    // Runs only after a break, turning the failing integer id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

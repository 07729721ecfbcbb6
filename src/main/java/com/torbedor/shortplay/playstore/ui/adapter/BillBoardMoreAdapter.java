/*
 * Shows the same ranking rows as the billboard adapter, but for a paged list that owns its own
 * copy of the items and grows through setData. Rank text and background follow list position, so
 * appended pages continue numbering where the previous page ended.
 */
package com.torbedor.shortplay.playstore.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.shortplay.playstore.R;
import com.torbedor.shortplay.playstore.helper.PlayerHelper;
import com.torbedor.shortplay.playstore.ui.model.VideoItem;
import com.torbedor.shortplay.playstore.utils.NumberUtils;
import com.torbedor.utils.imageloader.ZYImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BillBoardMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Final and filled only by setData through addAll, so the items of the caller's lists are
     * copied in and those lists are never held.
     */
    private final List<VideoItem> videoItems = new ArrayList<>();

    public BillBoardMoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VideoItem videoItem = videoItems.get(position);
        if (viewHolder instanceof RankViewHolder) {
            RankViewHolder holder = (RankViewHolder) viewHolder;
            holder.rank.setText(String.format("%d", position + 1));
            holder.rank.setBackgroundResource(getRankBg(position));

            ZYImageLoader.loadImage(holder.cover, videoItem.getCoverUrl(), R.drawable.cover_default_dark);
            holder.collect.setText(String.format(context.getString(R.string.txt_hot), NumberUtils.getNumStr(videoItem.getCollectCount())));
            holder.name.setText(videoItem.getTitle());

            viewHolder.itemView.setOnClickListener(v -> {
                PlayerHelper.gotoPlay(videoItem);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.billboard_more_item, null));
    }

    /**
     * A false isLoadMore replaces everything and redraws the whole list; a true one appends and
     * reports only the new range.
     */
    public void setData(List<VideoItem> data, boolean isLoadMore) {
        if (isLoadMore) {
            // An append onto an empty list is ignored, so the first page must come through the
            // replace path.
            if (videoItems.size() == 0) {
                return;
            }
            // Example: with 20 items held, position is 19, and the 10 appended items are reported
            // as inserted at 20 with count 10.
            int position = videoItems.size() - 1;
            videoItems.addAll(data);
            notifyItemRangeInserted(position + 1, data.size());
        } else {
            videoItems.clear();
            videoItems.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions 0 to 2 show the rank 1 to 3 backgrounds; every later position, on any page, uses
     * the common one.
     */
    private int getRankBg(int position) {
        switch (position) {
            case 0:
                return R.drawable.shape_bg_billboard_rank_1;
            case 1:
                return R.drawable.shape_bg_billboard_rank_2;
            case 2:
                return R.drawable.shape_bg_billboard_rank_3;
        }
        return R.drawable.shape_bg_billboard_rank_common;
    }


    /**
     * Uses the billboard_more_item layout ids, so it is a separate class from BillBoardAdapter's
     * holder of the same name.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.billboard_more_item_rank);
            cover = itemView.findViewById(R.id.billboard_more_item_cover);
            collect = itemView.findViewById(R.id.billboard_more_item_collect);
            name = itemView.findViewById(R.id.billboard_more_item_title);
        }

        TextView rank;
        public ImageView cover;
        public TextView collect;
        public TextView name;
    }

}

/*
 * Shows a fixed ranking list of videos in a RecyclerView, one row per VideoItem with rank number,
 * cover, hot count and title, and opens the play page through PlayerHelper when a row is tapped.
 * The constructor keeps the given list by reference, so the caller owns its contents and must
 * notify the adapter after changing it.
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

import java.util.List;

public class BillBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoItem> videoItems;

    /**
     * list must not be null, since getItemCount reads its size directly.
     */
    public BillBoardAdapter(Context context, List<VideoItem> list) {
        this.context = context;
        this.videoItems = list;
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VideoItem videoItem = videoItems.get(position);
        // Only one holder type is ever created, so this check passes for every holder from
        // onCreateViewHolder.
        if (viewHolder instanceof RankViewHolder) {
            RankViewHolder holder = (RankViewHolder) viewHolder;
            // Ranks are 1-based: position 0 shows "1".
            holder.rank.setText(String.format("%d", position + 1));
            holder.rank.setBackgroundResource(getRankBg(position));

            ZYImageLoader.loadImage(holder.cover, videoItem.getCoverUrl(), R.drawable.cover_default_dark);
            // The hot count is formatted by NumberUtils and inserted into the txt_hot string.
            holder.collect.setText(String.format(context.getString(R.string.txt_hot), NumberUtils.getNumStr(videoItem.getCollectCount())));
            holder.name.setText(videoItem.getTitle());

            // The listener captures this bind's videoItem; rebinding a recycled row replaces it.
            viewHolder.itemView.setOnClickListener(v -> {
                PlayerHelper.gotoPlay(videoItem);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.billboard_item, null));
    }

    /**
     * The first three positions get their own backgrounds; position 3 onward, shown as rank 4 and
     * up, shares the common one.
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
     * Looks up views by the billboard_item layout's ids.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.billboard_item_rank);
            cover = itemView.findViewById(R.id.billboard_item_cover);
            collect = itemView.findViewById(R.id.billboard_item_collect);
            name = itemView.findViewById(R.id.billboard_item_title);
        }

        TextView rank;
        public ImageView cover;
        public TextView collect;
        public TextView name;
    }
}

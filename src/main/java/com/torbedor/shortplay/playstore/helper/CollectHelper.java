/*
 * Bridges the play store's video models to a shelf (collection) provider that is looked up from a
 * plugin through PluginRouterClient and cached in sProvider. Each public method first gets the
 * provider and does nothing, or returns null, when none is available. checkDataStatus brings each
 * VideoItem's collected flag in line with the shelf, collected and unCollected write to the shelf,
 * and setCollectStatusChangeListener lets callers hear shelf inserts and deletes.
 */
package com.torbedor.shortplay.playstore.helper;

import com.torbedor.base.router.ICollectProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;
import com.torbedor.shortplay.playstore.Constant;
import com.torbedor.shortplay.playstore.ui.model.BaseBean;
import com.torbedor.shortplay.playstore.ui.model.VideoItem;
import com.torbedor.utils.dao.CollectionDramaItem;
import com.torbedor.utils.event.OnShelfItemDeleteListener;
import com.torbedor.utils.event.OnShelfItemInsertListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：收藏
 */
public class CollectHelper {
    /**
     * Public, so a provider assigned here beforehand is used as is and the plugin lookup is
     * skipped.
     */
    public static ICollectProvider sProvider;

    /**
     * Returns null when there is no provider or no item changed. Otherwise each added index is the
     * item's position inside its own bean's videoItems, not its position across the whole list.
     * Example: a bean holding A (not collected) and B (collected), with only A on the shelf, flips
     * both flags and yields [0, 1].
     */
    public static List<Integer> checkDataStatus(List<BaseBean> list) {
        ICollectProvider provider = getProvider();
        if (provider == null) {
            return null;
        }
        List<Integer> refreshList = null;
        for (BaseBean baseBean : list) {
            // Billboard beans are skipped, so their items keep whatever collected flag they
            // already had.
            if (baseBean.type != Constant.TYPE_UI_BILLBOARD && baseBean.videoItems != null && baseBean.videoItems.size() > 0) {
                for (int i = 0; i < baseBean.videoItems.size(); i++) {
                    VideoItem videoItem = baseBean.videoItems.get(i);
                    boolean collected = provider.inShelf(String.valueOf(videoItem.getId()));
                    if (videoItem.getCollected() != collected) {
                        videoItem.setCollected(collected);
                        if (refreshList == null) {
                            refreshList = new ArrayList<>();
                        }
                        refreshList.add(i);
                    }
                }
            }
        }
        return refreshList;
    }

    public static void collected(VideoItem videoItem) {
        ICollectProvider provider = getProvider();
        if (provider != null) {
            CollectionDramaItem collectionDramaItem = new CollectionDramaItem();
            collectionDramaItem.collectionId = String.valueOf(videoItem.getId());
            collectionDramaItem.collectionName = videoItem.getTitle();
            collectionDramaItem.coverPath = videoItem.getCoverUrl();
            // The video's current episode count becomes the shelf entry's update index; the watch
            // position is chosen below.
            collectionDramaItem.updateWatchIndex = videoItem.getCurrentCount();
            collectionDramaItem.totalNum = videoItem.getTotalCount();
            collectionDramaItem.updateState = videoItem.getCompleteStatus();
            collectionDramaItem.lastWatchTime = System.currentTimeMillis();

            // Keeps the existing watch position when the drama is already on the shelf; a new
            // entry starts at episode 1.
            CollectionDramaItem shelfItem = provider.queryShelfCollect(String.valueOf(videoItem.getId()));
            if (shelfItem != null) {
                collectionDramaItem.currentWatchIndex = shelfItem.currentWatchIndex;
            } else {
                collectionDramaItem.currentWatchIndex = 1;
            }

            provider.upsertCollectToShelf(collectionDramaItem);
        }
    }

    public static void unCollected(String id) {
        ICollectProvider provider = getProvider();
        if (provider != null) {
            provider.deleteCollectInShelf(id);
        }
    }

    private static ICollectProvider getProvider() {
        // A failed lookup leaves sProvider null, so the next call tries again.
        if (sProvider == null) {
            Router.getInstance();
            sProvider = (ICollectProvider) PluginRouterClient.getProvider("pluginwebdiff_playstore_shortplay",
                    "/plugin/pluginwebdiff_collect_shortplay/enter/collect");
        }
        return sProvider;
    }

    public static void setCollectStatusChangeListener(OnShelfItemInsertListener insertListener, OnShelfItemDeleteListener deleteListener) {
        ICollectProvider provider = getProvider();
        if (provider != null) {
            // The delete listener is registered before the insert listener; nothing is registered
            // when there is no provider.
            provider.addOnShelfDeleteListener(deleteListener);
            provider.addOnShelfInsertListener(insertListener);
        }
    }
}

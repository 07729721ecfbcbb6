/*
 * Holds one UI row: a view type, a section id, a title, a show-more flag, a preview state and the
 * videos added to it. The constructor sets the preview state from the view type, and
 * setPreviewState can change it afterwards. addItem creates the video list on first use, so
 * videoItems stays null for a row that never got an item.
 */
package com.torbedor.shortplay.playstore.ui.model;

import com.torbedor.shortplay.playstore.Constant;

import java.util.ArrayList;
import java.util.List;

public class BaseBean {

    //1 有封面+预览
    //2 有封面无预览
    public int type;
    public String sectionId;
    public String title;
    public boolean showMore;
    private int previewState;
    public List<VideoItem> videoItems;

    public BaseBean(int viewType, String sectionId, String title, boolean showMore) {
        type = viewType;
        this.sectionId = sectionId;
        this.title = title;
        this.showMore = showMore;
        // Billboard rows start with preview disabled, and every other view type starts enabled,
        // including a value no constant matches.
        if (viewType == Constant.TYPE_UI_BILLBOARD) {
            previewState = Constant.PREVIEW_STATE_DISABLE;
        } else {
            previewState = Constant.PREVIEW_STATE_ENABLE;
        }
    }

    public void addItem(VideoItem item) {
        if (videoItems == null) {
            videoItems = new ArrayList<>();
        }
        videoItems.add(item);
    }

    public int getPreviewState() {
        return previewState;
    }

    public void setPreviewState(int previewState) {
        this.previewState = previewState;
    }
}

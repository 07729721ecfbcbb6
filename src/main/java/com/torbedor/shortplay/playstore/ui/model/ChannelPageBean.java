/*
 * Parses a channel page response into display rows plus paging info. parseData walks body.list,
 * and each section with a non-empty short_plays array becomes either one billboard row holding all
 * its plays or one single-video row per play. parseItem turns each play into a VideoItem, applying
 * any episode limit and its content tags. Rows are appended to beanList in response order,
 * page_info fills pageInfoBean, and each stays null when its data is absent. Errors outside
 * content-tag parsing end the parse silently, keeping the rows already added.
 */
package com.torbedor.shortplay.playstore.ui.model;

import android.text.TextUtils;

import com.torbedor.shortplay.playstore.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelPageBean {

    private List<BaseBean> beanList;
    public PageInfoBean pageInfoBean;
    public int dataCode;
    public int dataFrom;

    /**
     * Episode limit read from a play's limit object. Type defaults to 2, which leaves the episode
     * count unchanged, and type 1 replaces it.
     */
    class Limit {
        public int type = 2;
        public int limitCount;
    }

    public ChannelPageBean() {
    }

    private Limit getLimit(JSONObject jo) {
        Limit limit = new Limit();
        // A null object, as when the play has no limit key, yields the default type 2 and a count
        // of 0.
        if (jo != null) {
            limit.type = jo.optInt("type", 2);
            limit.limitCount = jo.optInt("limit_count");
        }
        return limit;
    }

    private void parseData(String data) {
        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt("code", -1);
            if (code == 0) {
                // optJSONObject returns null for a missing body, so a success code with no body
                // leaves both beanList and pageInfoBean null.
                JSONObject body = root.optJSONObject("body");
                if (body == null) return;

                JSONObject pageInfo = body.optJSONObject("page_info");
                if (pageInfo != null) {
                    pageInfoBean = new PageInfoBean(pageInfo);
                }

                JSONArray list = body.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        JSONArray shortPlays = item.optJSONArray("short_plays");
                        // A section with a missing or empty short_plays array is skipped entirely
                        // and creates no row.
                        if (shortPlays != null && shortPlays.length() > 0) {
                            String componentType = item.optString("component_type");
                            String sectionId = item.optString("id");
                            // The Chinese fallback title is used only when the title key is
                            // absent.
                            String title = item.optString("title", "热剧排行榜");
                            boolean showMore = item.optBoolean("show_more");
                            // A billboard section becomes one row. The row is added only after
                            // every play has parsed, so an exception inside it drops the whole
                            // section.
                            if ("billboard_3_2".equals(componentType)) {
                                BaseBean bean = new BaseBean(Constant.TYPE_UI_BILLBOARD, sectionId, title, showMore);
                                for (int j = 0; j < shortPlays.length(); j++) {
                                    JSONObject playItem = shortPlays.getJSONObject(j);
                                    if (beanList == null) {
                                        beanList = new ArrayList<>();
                                    }
                                    bean.addItem(parseItem(playItem));
                                }
                                beanList.add(bean);
                            } else {
                                // Any other component type, including an empty or missing one,
                                // gives one row per play. Each row repeats the section's id, title
                                // and showMore, and rows added before an exception stay.
                                for (int j = 0; j < shortPlays.length(); j++) {
                                    final JSONObject playItem = shortPlays.getJSONObject(j);
                                    if (beanList == null) {
                                        beanList = new ArrayList<>();
                                    }
                                    BaseBean bean = new BaseBean(Constant.TYPE_UI_SINGLE, sectionId, title, showMore);
                                    final VideoItem videoItem = parseItem(playItem);
                                    // Single rows start with preview enabled, and it is turned off
                                    // here when the item's first URL is null or empty.
                                    if (TextUtils.isEmpty(videoItem.getFirstUrl())) {
                                        bean.setPreviewState(Constant.PREVIEW_STATE_DISABLE);
                                    }
                                    bean.addItem(videoItem);
                                    beanList.add(bean);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private VideoItem parseItem(JSONObject item) {
        int id = item.optInt("id");
        String cover = item.optString("cover_url");
        String name = item.optString("short_play_name");
        int favorCount = item.optInt("favor_count");
        int collectCount = item.optInt("collect_count");
        boolean collected = item.optBoolean("collected");
        int targetCount = item.optInt("target_count");
        int completeStatus = item.optInt("complete_status");
        String playUrl = item.optString("first_chapter_url");

        // current_count is the default. A type 1 limit overrides it with limit_count - 1, so
        // limit_count 10 gives 9 and an ongoing play's label reads "更新至9集". A type 1 limit without
        // limit_count gives -1.
        int currentCount = item.optInt("current_count");
        Limit limit = getLimit(item.optJSONObject("limit"));
        if (limit.type == 1) {
            currentCount = limit.limitCount - 1;
        }

        StringBuilder tagExStr = new StringBuilder()
                .append(completeStatus == 1 ? "更新至" : "全").append(currentCount).append("集").append("  ")
                .append(completeStatus == 1 ? "连载中" : "已完结");


        VideoItem videoItem = new VideoItem(id, name, cover, tagExStr.toString(), collectCount, favorCount, collected, playUrl, targetCount, currentCount, completeStatus);
        // A missing introduce key becomes an empty string through optString.
        videoItem.setIntroduce(item.optString("introduce"));
        JSONArray contentTag = item.optJSONArray("content_tag");
        if (contentTag != null && contentTag.length() > 0) {
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < contentTag.length(); i++) {
                // Each tag is guarded on its own, so an entry that is not an object is skipped
                // without ending the page parse.
                try {
                    JSONObject tag = contentTag.getJSONObject(i);
                    String tagValue = tag.optString("tag_value");
                    if (!TextUtils.isEmpty(tagValue)) {
                        tags.add(tagValue);
                    }
                } catch (Exception e) {
                }
            }
            // setContentTag is called only when at least one non-empty tag_value was found, so
            // plays without usable tags never reach it.
            if (tags.size() > 0) {
                videoItem.setContentTag(tags);
            }
        }
        return videoItem;
    }

    public List<BaseBean> getBeanList() {
        return beanList;
    }

    public PageInfoBean getPageInfoBean() {
        return pageInfoBean;
    }

    public ChannelPageBean(String data) {
        parseData(data);
    }
}

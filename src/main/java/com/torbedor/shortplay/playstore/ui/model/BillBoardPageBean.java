/*
 * Turns a JSON response string into a flat list of VideoItems for a billboard. The String
 * constructor runs parseData, which reads body.short_play_list only when the top-level code is 0
 * and maps each element through parseItem. Parse failures are swallowed, so callers get the items
 * added before the failure. The list is null when no item was added.
 */
package com.torbedor.shortplay.playstore.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillBoardPageBean {

    private List<VideoItem> billBoardList;
    public int dataCode;
    public int dataFrom;

    public BillBoardPageBean() {
    }

    public List<VideoItem> getBillBoardList() {
        return billBoardList;
    }

    private void parseData(String data) {
        try {
            JSONObject root = new JSONObject(data);
            // A missing or non-numeric code falls back to -1, which is handled like any non-zero
            // code: nothing is parsed and billBoardList stays null.
            int code = root.optInt("code", -1);
            if (code == 0) {
                JSONObject body = root.optJSONObject("body");
                if (body == null) return;
                JSONArray array = body.optJSONArray("short_play_list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws for an element that is not an object, and the catch
                        // below then ends the whole loop, keeping earlier items and dropping the
                        // rest.
                        JSONObject item = array.getJSONObject(i);
                        VideoItem videoItem = parseItem(item);

                        if (billBoardList == null) {
                            billBoardList = new ArrayList<>();
                        }
                        billBoardList.add(videoItem);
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
        int currentCount = item.optInt("current_count");
        // The label comes from status and count, with optInt giving 0 for a missing key.
        // completeStatus 1 with currentCount 12 gives "更新至12集  连载中", and any other status gives
        // "全12集  已完结". Two spaces separate the parts.
        StringBuilder tagExStr = new StringBuilder()
                .append(completeStatus == 1 ? "更新至" : "全").append(currentCount).append("集").append("  ")
                .append(completeStatus == 1 ? "连载中" : "已完结");

        return new VideoItem(id,
                name,
                cover,
                tagExStr.toString(), // tagExStr
                collectCount,
                favorCount,
                collected,
                playUrl, //playUrl
                targetCount,
                currentCount,
                completeStatus //status
        );
    }

    public BillBoardPageBean(String data) {
        parseData(data);
    }
}

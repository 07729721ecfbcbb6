/*
 * Parses a JSON response string into one ChannelBean per element of body.list, only when the
 * top-level code is 0. Any parse error is rethrown as a RuntimeException from the String
 * constructor rather than swallowed as in the page parsers.
 */
package com.torbedor.shortplay.playstore.ui.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListBean {

    public List<ChannelBean> channelBeans;
    public int dataCode;

    public ChannelListBean() {
    }

    /**
     * optString turns missing fields into empty strings, and cate_ids is kept as one raw string
     * without being split.
     */
    private ChannelBean getChannelBean(JSONObject jo) {
        String key = jo.optString("key");
        String title = jo.optString("title");
        String url = jo.optString("url");
        String icon = jo.optString("icon");
        String cateIds = jo.optString("cate_ids");
        return new ChannelBean(key, title, url, icon, cateIds);
    }

    private void parseData(String data) {
        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt("code", -1);
            if (code == 0) {
                // getJSONObject throws when body is absent or is not an object, so that case
                // reaches the catch and fails the constructor instead of returning quietly.
                JSONObject body = root.getJSONObject("body");
                if (body == null) return;
                JSONArray list = body.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jo = list.getJSONObject(i);
                        ChannelBean channelBean = getChannelBean(jo);

                        // The list is created only for the first channel, so getChannelBeans
                        // returns null when the code is not 0 or the list is missing or empty.
                        if (channelBeans == null) {
                            channelBeans = new ArrayList<>();
                        }
                        channelBeans.add(channelBean);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ChannelListBean(String data) {
        parseData(data);
    }

    public List<ChannelBean> getChannelBeans() {
        return channelBeans;
    }
}

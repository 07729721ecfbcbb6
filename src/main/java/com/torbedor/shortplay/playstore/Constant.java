/*
 * Holds the shared constants for the theater page: page and tab labels, an analytics event name,
 * feed style keys, and numeric codes for data results, load source, list layout type and preview
 * playback state. Nothing here is computed; callers compare their values against these.
 */
package com.torbedor.shortplay.playstore;

public class Constant {

    public static final String PAGE_THEATER = "剧场";

    /**
     * Same text as PAGE_THEATER, but a separate constant, so changing one leaves the other as it
     * is.
     */
    public static final String BAR_TAB_NAME = "剧场";

    public static final String PAGE_TYPE_THEATER = "theater";

    public static final String TOP_BAR = "top_tab";

    public static final String TOP_TAB_TYPE = "top_tab_type";

    public static final String EVENT_THEATER_EXPOSURE = "enter_theater_page";

    //feed样式的类型
    public static final String BILL_BOARD_STYLE = "billboard_3_2";
    public static final String BILL_BOARD_ONE_FEED_STYLE = "billboard_one_feed";

    //接口数据返回code码
    public static final int CODE_HAS_DATA = 100; //有数据
    /**
     * Result codes sit in the 100s, load sources in the 200s and preview states in the 300s, so a
     * value from one of these groups never equals a value from another.
     */
    public static final int CODE_NO_DATA = 101; //无数据
    public static final int CODE_OTHER_ERR = 102; //异常情况
    public static final int CODE_I_NUMBER_NULL = 103; //异常情况 缺少i码

    //数据加载来源
    public static final int FROM_REFRESH_OR_INIT = 201;  //刷新或者初始化
    public static final int FROM_LOAD_MORE = 202;  //加载更多

    public static final int TYPE_UI_SINGLE = 1; //1个列表
    public static final int TYPE_UI_BILLBOARD = 2; //榜单列表

    public static final int PREVIEW_STATE_DISABLE = 300; //禁用
    public static final int PREVIEW_STATE_ENABLE = 301; //可播放
    public static final int PREVIEW_STATE_PREPARE = 302; //准备预览
    public static final int PREVIEW_STATE_ING = 303; //预览中
    public static final int PREVIEW_STATE_STOP = 304; //停止预览
    public static final int PREVIEW_STATE_COMPLETE = 305;  //播放完成
}

/*
 * Holds cursor paging state read from a page_info object, or default values from the no-arg
 * constructor.
 */
package com.torbedor.shortplay.playstore.ui.model;

import org.json.JSONObject;

public class PageInfoBean {

    public int currentPage;
    /**
     * The true default holds only for the no-arg constructor. The JSON constructor sets false when
     * have_next_page is missing, since optBoolean defaults to false.
     */
    public boolean haveNextPage = true;
    public int startCursor;
    public int currentCursor;

    public PageInfoBean(JSONObject pageInfo) {
        currentPage = pageInfo.optInt("current_page");
        haveNextPage = pageInfo.optBoolean("have_next_page");
        startCursor = pageInfo.optInt("start_cursor");
        currentCursor = pageInfo.optInt("current_cursor");
    }

    public PageInfoBean() {
    }
}

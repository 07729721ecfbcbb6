// The host's refresh and load-more listener.
package com.torbedor.ui.smartrefresh.listener;

import com.torbedor.ui.smartrefresh.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}

// The host's refresh layout interface: the served SmartRefreshLayout's.
package com.torbedor.ui.smartrefresh.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

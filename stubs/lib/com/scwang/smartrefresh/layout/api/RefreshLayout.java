// Stand-in for SmartRefreshLayout's api.RefreshLayout: the refresh container handed to the
// refresh/load-more listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

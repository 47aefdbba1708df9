// Stand-in for SmartRefreshLayout's listener.OnRefreshLoadMoreListener: told when the user pulls
// the content down (refresh) or up at its end (load more), or when autoRefresh() runs.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}

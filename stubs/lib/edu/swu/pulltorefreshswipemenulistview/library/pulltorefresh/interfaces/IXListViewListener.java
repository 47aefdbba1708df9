// Stand-in for PullToRefreshSwipeMenuListView's IXListViewListener: told when the list is pulled
// down at its top (refresh) or up at its end / its footer is tapped (load more).
package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

public interface IXListViewListener {

    void onRefresh();

    void onLoadMore();
}

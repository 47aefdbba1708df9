// Stand-in for PullToRefreshSwipeMenuListView's OnSwipeListener: a row (adapter position) starts
// and ends being swiped open or shut.
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

public interface OnSwipeListener {

    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}

// Stand-in for PullToRefreshSwipeMenuListView's OnMenuItemClickListener: a row's menu item was
// clicked; position is the row's adapter position, index the item's place in the menu.
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface OnMenuItemClickListener {

    void onMenuItemClick(int position, SwipeMenu menu, int index);
}

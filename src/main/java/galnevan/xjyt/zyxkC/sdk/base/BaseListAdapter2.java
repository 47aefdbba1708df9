/*
 * Overrides only getView, and only for the last position; every other position goes to
 * BaseListAdapter.
 */
package galnevan.xjyt.zyxkC.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数据列表适配器，与 BaseListAdapter 相同（列表、脚部视图、是否有更多、getDataView），
 * 只是最后一项为数据（如图片列表末尾的“添加”项）而不是 null 时，它也作为数据项显示。
 */
public abstract class BaseListAdapter2 extends BaseListAdapter {

    public BaseListAdapter2(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last position goes to getDataView only when its element is non-null; a null last
        // element, the footer slot, still goes to the base class.
        if (position == list.size() - 1 && list.get(position) != null) {
            return getDataView(position, convertView);
        }
        return super.getView(position, convertView, parent);
    }
}

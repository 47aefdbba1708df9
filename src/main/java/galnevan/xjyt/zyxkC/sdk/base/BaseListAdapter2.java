package galnevan.xjyt.zyxkC.sdk.base;

import android.app.Activity;
import android.content.Context;

/**
 * 数据列表适配器，与 BaseListAdapter 相同（列表、脚部视图、是否有更多、getDataView）。
 */
public abstract class BaseListAdapter2 extends BaseListAdapter {

    public BaseListAdapter2(Context context, Activity activity) {
        super(context, activity);
    }
}

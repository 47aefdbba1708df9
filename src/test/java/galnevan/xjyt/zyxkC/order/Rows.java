package galnevan.xjyt.zyxkC.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.function.Predicate;

import galnevan.xjyt.zyxkC.Host;

/** Finds a row of a screen's RecyclerView by its item once the server's rows are shown. */
public final class Rows {
    private Rows() {
    }

    @SuppressWarnings("unchecked")
    public static <T> View find(Activity act, int listId, Class<T> type, Predicate<T> which) {
        RecyclerView rv = act.findViewById(listId);
        View[] found = new View[1];
        Host.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (int i = 0; i < a.getData().size(); i++) {
                Object item = a.getData().get(i);
                if (type.isInstance(item) && which.test((T) item)) {
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                    found[0] = h == null ? null : h.itemView;
                    return found[0] != null;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }
}

package galnevan.xjyt.zyxkC.noticebulletin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.Host;

/** Finds list rows by their text after a layout pass (the area's tests use it). */
public final class Rows {
    private Rows() {
    }

    /** The screen's text after a layout pass, so list rows exist. */
    public static String shown(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 2400);
        return Host.screen(a);
    }

    /** The records the list's adapter holds (its header/footer rows and null placeholders left out). */
    public static java.util.List<Object> items(android.widget.ListView list) {
        java.util.List<Object> out = new java.util.ArrayList<Object>();
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                out.add(a.getItem(i));
            }
        }
        return out;
    }

    /** The row view the list's adapter makes for its record at position (no layout pass needed). */
    public static View rowView(android.widget.ListView list, Object record) {
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) == record) {
                return a.getView(i, null, list);
            }
        }
        return null;
    }

    /** The first view under v whose text is text (null if none). */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row views the list's adapter makes for its records (no layout pass needed). */
    public static java.util.List<View> rows(android.widget.ListView list) {
        java.util.List<View> out = new java.util.ArrayList<View>();
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                out.add(a.getView(i, null, list));
            }
        }
        return out;
    }

    /** The texts of all rows of the list, one row a line. */
    public static String listed(android.widget.ListView list) {
        StringBuilder sb = new StringBuilder();
        for (View v : rows(list)) {
            sb.append(texts(v).replace('\n', ' ')).append('\n');
        }
        return sb.toString();
    }

    /** The row view whose texts contain text (null if none). */
    public static View row(android.widget.ListView list, String text) {
        for (View v : rows(list)) {
            if (texts(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The direct child of list whose texts contain text (null if none). */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}

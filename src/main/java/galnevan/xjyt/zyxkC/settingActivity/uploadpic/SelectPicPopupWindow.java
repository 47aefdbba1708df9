/*
 * Builds a white vertical menu of three full-width buttons in code and shows it in a focusable
 * PopupWindow placed by the caller's gravity and offsets. Clicks on the first two go straight to
 * the caller's listener, while the cancel button and a touch above the menu close the popup from
 * here.
 */
package galnevan.xjyt.zyxkC.settingActivity.uploadpic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import galnevan.xjyt.zyxkC.R;

/**
 * 选择图片的底部弹出框：拍照（R.id.takePhotoBtn）、从相册选择（R.id.pickPhotoBtn）、取消。
 * The first two buttons call the caller's listener, which tells them apart by id.
 * It holds its PopupWindow rather than extending it, so that showAtLocation has the one form
 * (View, int, int, int) that the callers pass findViewById(...) to.
 */
public class SelectPicPopupWindow {

    private final PopupWindow popupWindow;

    private final LinearLayout mMenuView;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        popupWindow = new PopupWindow(context);
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.VERTICAL);
        mMenuView.setBackgroundColor(Color.WHITE);
        // Ten density-independent pixels are converted to screen pixels by dp, so the padding
        // keeps the same physical size across densities.
        int pad = dp(context, 10);
        mMenuView.setPadding(pad, pad, pad, pad);

        Button take = makeButton(context, "拍照");
        take.setId(R.id.takePhotoBtn);
        // The shared listener is not wrapped, so after a take or pick click the popup stays shown
        // unless that listener calls dismiss.
        take.setOnClickListener(itemsOnClick);
        Button pick = makeButton(context, "从相册选择");
        pick.setId(R.id.pickPhotoBtn);
        pick.setOnClickListener(itemsOnClick);
        Button cancel = makeButton(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.addView(take);
        mMenuView.addView(pick);
        mMenuView.addView(cancel);

        popupWindow.setContentView(mMenuView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width, with height just large enough for the three buttons and the padding.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Being focusable lets the popup take key events such as back; with outside touch on, a
        // tap outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        // 0x80000000 is ARGB black at about half opacity (alpha 0x80 out of 0xFF).
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // A touch above the menu closes it.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < 0) {
                    dismiss();
                }
                // Returning false does not consume the event, so the touch still goes through its
                // usual handling.
                return false;
            }
        });
    }

    /**
     * 在 parent 所在窗口中按 gravity 与偏移显示。
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static Button makeButton(Context context, String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return b;
    }

    private static int dp(Context context, int dp) {
        // Example: 10 dp at density 2.0 gives 20 px; at density 2.625 it gives 26.25, and the cast
        // drops the fraction to 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

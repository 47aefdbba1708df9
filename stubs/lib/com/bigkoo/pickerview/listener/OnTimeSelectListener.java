// Stand-in for Android-PickerView's OnTimeSelectListener: told the chosen date/time and the view
// the picker was shown for (show(View)).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

// Stand-in for Android-PickerView's OnOptionsSelectListener: told the indexes of the chosen option
// (options2/options3 are 0 for a one-column picker) and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}

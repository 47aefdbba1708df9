// Stand-in for GSYVideoPlayer's LockClickListener: the player's lock button was tapped; lock is
// the new state (true: the controls are locked).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}

// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player's play-state callbacks, each doing
// nothing until overridden. url is the video url; objects holds the title and the player.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video is ready and has started playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player has left full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}

package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Web page of a notice, rule or shared file, opened from the file list with video_url (page
 * address) and topName (title). It is the AdvInfoDetail page under these two extra names.
 */
public class PushNewActivity extends AdvInfoDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        it.putExtra("advUrl", it.getStringExtra("video_url"));
        it.putExtra("advName", it.getStringExtra("topName"));
        super.onCreate(savedInstanceState);
    }
}

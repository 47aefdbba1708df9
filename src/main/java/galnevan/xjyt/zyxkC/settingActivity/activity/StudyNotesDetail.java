/*
 * Shows one note passed in the launching Intent. onCreate styles the status bar, inflates the
 * layout and pads the header by the bar height; bindData then fills four TextViews from string
 * extras. The other ListActivity hooks do nothing, and the back handler only finishes the screen.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 学习心得详情: shows the note StudyNotes hands over (extras name, title, time, content).
 * Nothing is requested.
 */
public class StudyNotesDetail extends ListActivity {

    private TextView tv_title, tv_name, tv_time, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_study_notes_detail);
        // Because setTm2 lets content sit under the status bar, the view with id app_main_bg is
        // pushed down by the bar's height.
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        bindData();
        bindListener();
    }

    /**
     * Public with a single View parameter, the shape an android:onClick attribute needs.
     */
    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        tv_title = (TextView) findViewById(R.id.tv_notes_title);
        tv_name = (TextView) findViewById(R.id.tv_notes_name);
        tv_time = (TextView) findViewById(R.id.tv_notes_time);
        tv_content = (TextView) findViewById(R.id.tv_notes_content);
        // With no extras the views keep the layout's own text. With extras, a value that is
        // missing, blank or "null" shows as empty text through textOf.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tv_title.setText(textOf(bundle.getString("title")));
            tv_name.setText(textOf(bundle.getString("name")));
            tv_time.setText(textOf(bundle.getString("time")));
            tv_content.setText(textOf(bundle.getString("content")));
        }
    }

    private String textOf(String s) {
        return StringUtil.isEmpty(s) ? "" : s;
    }

    /**
     * Left empty: this screen has no listeners, requests or responses to handle.
     */
    @Override
    protected void bindListener() {
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object obj) {
    }
}

/*
 * Builds a simple screen in code with a title, a state line and a back button, then starts the
 * speech engine in two steps. The account file is loaded through AccountInfo, then
 * HciCloudSysHelper initialises the system and checks the licence. The state line shows which step
 * stopped or that the system is ready. sysInitialized records success, so onDestroy releases the
 * system only after a successful init.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvalia.hcicloudsdk.api.HciCloudSys;

import galnevan.xjyt.zyxkC.onlinetranslation.entity.AccountInfo;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HciCloudSysHelper;

/**
 * 语音翻译。It needs the licensed HCI engine: the screen loads the account and checks the
 * licence, and shows why it stops when the account is missing or the licence is refused.
 */
public class HciCloudAsrRecorderActivity extends Activity {

    private TextView tvState;

    /**
     * True only after init returned HCI_ERR_NONE; when the licence is refused, init has already
     * released the system itself.
     */
    private boolean sysInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels for this screen's density, e.g. 32 px at density 2.0, used for both the
        // outer and the state padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("语音翻译");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        tvState = new TextView(this);
        tvState.setPadding(0, pad, 0, pad);
        root.addView(tvState);

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);

        initEngine();
    }

    private void initEngine() {
        // Stops before any SDK call when the file cannot be read or any of the four account items
        // is missing or empty.
        if (!AccountInfo.getInstance().loadAccountInfo(this)) {
            tvState.setText("加载灵云账号失败！请在assets/AccountInfo.txt文件中填写正确的灵云账户信息。");
            return;
        }
        int errCode = HciCloudSysHelper.getInstance().init(this);
        // The SDK error text and the numeric code are both shown, so a refused licence can be told
        // apart from other failures.
        if (errCode != HciCloudSys.HCI_ERR_NONE) {
            tvState.setText("灵云授权失败：" + HciCloudSys.hciGetErrorInfo(errCode) + "（" + errCode + "），无法使用语音翻译。");
            return;
        }
        sysInitialized = true;
        tvState.setText("灵云系统已初始化。");
    }

    @Override
    protected void onDestroy() {
        // Skipping release after a failed init avoids a second release following the one init
        // already made.
        if (sysInitialized) {
            HciCloudSysHelper.getInstance().release();
        }
        super.onDestroy();
    }
}

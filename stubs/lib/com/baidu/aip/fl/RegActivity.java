// Stand-in for the Baidu face SDK demo's RegActivity: the face enrolment screen, opened without
// extras. The user enters a name, "拍照注册" captures a face image (see CameraStandIn) into
// ImageSaveUtil.loadCameraBitmapPath(this, name + ".jpg") and closes the screen.
package com.baidu.aip.fl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.fl.utils.ImageSaveUtil;

public class RegActivity extends Activity {

    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("人脸注册");
        title.setTextSize(20);
        root.addView(title);

        nameInput = new EditText(this);
        nameInput.setHint("请输入姓名");
        root.addView(nameInput);

        Button register = new Button(this);
        register.setText("拍照注册");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        root.addView(register);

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
    }

    private void register() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = ImageSaveUtil.loadCameraBitmapPath(this, name + ".jpg");
        if (!CameraStandIn.capture(path, name)) {
            Toast.makeText(this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}

// Stand-in for the Baidu face SDK demo's FaceDetectActivity: the face capture screen. Started
// for a result with the extras "name" (the person's ID number) and "itemId" (the person's id);
// "拍照" captures a face image (see CameraStandIn) into
// ImageSaveUtil.loadCameraBitmapPath(this, itemId + ".jpg") and hands back "id" (= itemId) and
// "idCode" (= name). "取消" or back returns no data.
package com.baidu.aip.fl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.fl.utils.ImageSaveUtil;

public class FaceDetectActivity extends Activity {

    private String name;
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        itemId = getIntent().getStringExtra("itemId");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("人脸采集");
        title.setTextSize(20);
        root.addView(title);

        TextView hint = new TextView(this);
        hint.setText((name == null ? "" : name) + "\n请将脸部对准取景框");
        root.addView(hint);

        Button capture = new Button(this);
        capture.setText("拍照");
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        root.addView(capture);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);

        setContentView(root);
    }

    private void capture() {
        String path = ImageSaveUtil.loadCameraBitmapPath(this, itemId + ".jpg");
        if (!CameraStandIn.capture(path, name)) {
            Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("id", itemId);
        data.putExtra("idCode", name);
        setResult(RESULT_OK, data);
        finish();
    }
}

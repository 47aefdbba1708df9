/*
 * Shows a signature pad, optionally preloaded with an image fetched over HTTP, and returns what is
 * drawn to the caller. onCreate reads the "url" extra, builds an address from it and starts
 * returnBitmap, whose worker thread downloads and decodes the image and posts it to the pad on the
 * UI thread. The finish button compresses the pad's bitmap to JPEG bytes and hands them back in
 * the result intent. Cancel clears the pad, and back closes the screen without setting a result.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.view.SignatureView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class SignatureAllscreen extends ListActivity {
    /**
     * Held as a field because the click listeners and the loader thread both reach it, and the
     * thread runs after onCreate has returned.
     */
    private SignatureView sv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_show_signature);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        String url= getIntent().getStringExtra("url");
        ImageView view=findViewById(R.id.img_pic);
        LinearLayout layout=findViewById(R.id.linear_pic);
        TextView tv_back=findViewById(R.id.tv_back);
        TextView tv_finish=findViewById(R.id.tv_finish);
        TextView tv_cancel=findViewById(R.id.tv_cancel);
        sv=findViewById(R.id.signature_pad);
        String address=null;
        // A null or empty extra skips loading, so the pad starts blank. substring(1) drops the
        // first character of the extra, so "/img/a.jpg" becomes URL_BASE + "img/a.jpg".
        if (url!=null&&!url.isEmpty()){
            address=http.URLConstant.URL_BASE+url.substring(1);
            returnBitmap(address);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.clear();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bm=sv.getSignatureBitmap();
                Intent intent = new Intent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole encoded image travels as a
                // byte array in the "picture" extra, and the caller receives it under result code
                // 1170.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] yourbyte = baos.toByteArray();
                intent.putExtra("picture",yourbyte);
                setResult(1170,intent);
                finish();
            }
        });
    }
    /**
     * 加载网络图片的方法(利用子线程)
     */
    private void returnBitmap(final String url) {
        //启动线程
               new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // A malformed address is only logged here, so imageurl stays null. The
                        // catch-all of the second try block then ends the load without touching
                        // the pad.
                        URL imageurl = null;
                        try {
                            imageurl = new URL(url);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        try {
                            HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            // decodeStream returns null when the bytes are not a decodable image,
                            // and the check below relies on that.
                            final Bitmap bitmap = BitmapFactory.decodeStream(is);
                            // The one-second pause runs on the worker thread, so it delays the
                            // preload without blocking the UI.
                            Thread.sleep(1000);

                            // The bitmap is applied on the main thread, only if the pad exists and
                            // the stream decoded; an undecodable response leaves the pad unchanged.
                            if (sv != null &&bitmap!=null){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sv.setSignatureBitmap(bitmap);
                                    }
                                });
                            }

                            is.close();

                        } catch (Exception e) {
                            // Any failure in connecting, reading or pausing is printed and
                            // dropped, and the pad keeps whatever it showed before.
                            e.printStackTrace();
                        }

                    }
                }).start();
    }
    /**
     * The ListActivity hooks are given empty bodies, because onCreate does all the setup directly.
     */
    @Override
    protected void bindData() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object bean) {

    }
}

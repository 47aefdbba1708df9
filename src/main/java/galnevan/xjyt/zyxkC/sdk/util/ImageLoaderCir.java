/*
 * Crops each loaded bitmap to a circle cut from its centred square, keeping the caching and
 * download steps of ImageLoader unchanged.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 与 ImageLoader 相同，但把图片裁成圆形显示（头像）。
 */
public class ImageLoaderCir extends ImageLoader {

    public ImageLoaderCir(Context context) {
        super(context);
    }

    @Override
    protected Bitmap shape(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A bitmap with a zero side cannot be cut, so it is returned unshaped.
        if (size <= 0) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Shifts the shader so the centred square starts at the origin; for example, a 200x100
        // bitmap is moved 50 pixels left.
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        // Only the circle is painted; the corners of out stay transparent, because a new ARGB_8888
        // bitmap starts cleared.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}

package com.lorlalor.provider.Helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorlalor.provider.Constant.URLHelper;

import java.io.ByteArrayOutputStream;

public class AppHelper {

    /** The drawable as JPEG bytes, for an upload. */
    public static byte[] getFileDataFromDrawable(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * The address of an image the server names: a full URL as it is, a path on the server's
     * address, and "" when there is none.
     */
    public static String getImageUrl(String image) {
        if (image == null || image.trim().isEmpty() || image.equals("null")) {
            return "";
        }
        return image.startsWith("http") ? image : URLHelper.base() + image;
    }
}

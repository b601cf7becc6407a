package com.lorlalor.provider.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorlalor.provider.Constant.URLHelper;

import java.io.ByteArrayOutputStream;

public class AppHelper {

    /** The picture of a BitmapDrawable as JPEG bytes, for an upload. */
    public static byte[] getFileDataFromDrawable(Drawable drawable) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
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

/*
 * takePicture() must come first. It fixes the photo file, in the external files directory or, when
 * that is null, in an internal directory of the same name, and until then getCameraBitmap()
 * returns null. Scaling only shrinks the image and keeps its aspect ratio, so 4000x3000 at height
 * 1000 becomes 1333x1000. An IOException during rotation or saving is printed, and the bitmap is
 * still returned.
 */
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for ParaCamera's Camera (com.mindorks:paracamera), which no registry serves here: only
 * what the app calls. takePicture() starts the system's camera app, which writes the photo into a
 * file of the activity's own storage; getCameraBitmap() decodes that file at the height asked for,
 * turned upright from its EXIF orientation when asked, and stores it back at the asked compression.
 */
public class Camera {

    /** The request code of the camera intent unless the builder sets another. */
    public static final int REQUEST_TAKE_PHOTO = 1;

    private final Activity activity;
    private final Builder builder;
    private File photo;

    private Camera(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void takePicture() {
        File directory = activity.getExternalFilesDir(builder.directory);
        if (directory == null) {
            directory = new File(activity.getFilesDir(), builder.directory);
        }
        directory.mkdirs();
        photo = new File(directory, builder.name + "." + builder.imageFormat);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, builder.requestCode);
    }

    /** The photo taken, or null when there is none. */
    public Bitmap getCameraBitmap() {
        if (photo == null || !photo.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        if (builder.imageHeight > 0 && bitmap.getHeight() > builder.imageHeight) {
            int width = bitmap.getWidth() * builder.imageHeight / bitmap.getHeight();
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), builder.imageHeight, true);
        }
        try {
            if (builder.resetToCorrectOrientation) {
                int orientation = new ExifInterface(photo.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(builder.imageFormat.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                        builder.compression, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static class Builder {
        private boolean resetToCorrectOrientation;
        private int requestCode = REQUEST_TAKE_PHOTO;
        private String directory = "pics";
        private String name = "photo";
        private String imageFormat = "jpeg";
        private int compression = 100;
        private int imageHeight;

        public Builder resetToCorrectOrientation(boolean reset) {
            resetToCorrectOrientation = reset;
            return this;
        }

        public Builder setTakePhotoRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setCompression(int compression) {
            this.compression = compression;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public Camera build(Activity activity) {
            return new Camera(activity, this);
        }
    }
}

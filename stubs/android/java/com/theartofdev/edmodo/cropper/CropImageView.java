// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served
// here): a plain stand-in written for this project with only the members UserDataFragment calls.
// It shows the image and crops the centred largest area of the fixed aspect ratio; the crop area
// cannot be moved.
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    // Larger images are loaded downsampled, so a camera photo fits in memory.
    private static final int MAX_SIZE = 2048;

    public enum CropShape {
        RECTANGLE
    }

    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;

    public CropImageView(Context context) {
        super(context);
    }

    public void setCropShape(CropShape cropShape) {
        // Rectangle is the only shape.
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setGuidelines(int guidelines) {
        // No guidelines are drawn.
    }

    /**
     * Loads the image through the ContentResolver. A failure throws a RuntimeException whose cause
     * is the read error, e.g. a FileNotFoundException (itself caused by an ErrnoException when the
     * read was denied).
     */
    public void setImageUri(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(resolver, uri, options);

            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded = decode(resolver, uri, options);
            if (decoded == null) {
                throw new RuntimeException("Cannot decode image " + uri);
            }
            bitmap = decoded;
            setImageBitmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read image " + uri, e);
        }
    }

    /**
     * Returns the centred largest area of the aspect ratio (the whole image when the ratio is not
     * fixed), scaled to the given size, or null when no image is loaded.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (fixedAspectRatio) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                cropWidth = height * aspectRatioX / aspectRatioY;
            } else {
                cropHeight = width * aspectRatioY / aspectRatioX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

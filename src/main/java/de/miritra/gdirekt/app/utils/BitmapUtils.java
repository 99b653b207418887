/*
 * Decodes images from files or content Uris at a reduced sample size, turns them upright from
 * their EXIF orientation, scales them to fit a bounding box and writes them out as JPEG. The
 * resizeImage overloads chain these steps: decode with orientation, then resizeBitmap, then
 * saveBitmap, returning false when decoding or writing fails. Decoding reads the bounds once to
 * pick a sample size and then decodes again with it, while getImageDetail reads only width, height
 * and MIME type. Bitmaps are recycled after scaling and after saving, so callers must not reuse a
 * bitmap handed to resizeImage.
 */
package de.miritra.gdirekt.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

public class BitmapUtils {

    /**
     * Result of a bounds-only decode; for the path overloads, width and height are -1 and mimeType
     * is null when the file could not be decoded.
     */
    public static class ImageDetail {
        public final int width;
        public final int height;
        public final String mimeType;

        public ImageDetail(int width, int height, String mimeType) {
            this.width = width;
            this.height = height;
            this.mimeType = mimeType;
        }
    }

    private Context context;

    @Inject
    @Singleton
    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * With flipMaxValuesIfPortrait, portrait images fit a swapped box, so 1280x960 becomes
     * 960x1280 for them.
     */
    public boolean resizeImage(File inputFile, File outputFile, int maxWidth, int maxHeight, boolean flipMaxValuesIfPortrait) {
        Bitmap bitmap = decodeSampledBitmapFromFileWithOrientation(inputFile, maxWidth, maxHeight);

        return bitmap != null && resizeImage(bitmap, outputFile, maxWidth, maxHeight, flipMaxValuesIfPortrait);
    }

    public boolean resizeImage(Uri inputUri, File outputFile, int maxWidth, int maxHeight, boolean flipMaxValuesIfPortrait) throws InsufficientStoragePermissionException {
        Bitmap bitmap = decodeSampledBitmapFromUriWithOrientation(inputUri, maxWidth, maxHeight);

        if(bitmap != null) {
            return resizeImage(bitmap, outputFile, maxWidth, maxHeight, flipMaxValuesIfPortrait);
        } else {
            return false;
        }
    }

    /**
     * The passed bitmap is recycled, by resizeBitmap when a scaled copy is made, otherwise by
     * saveBitmap on success.
     */
    public boolean resizeImage(Bitmap bitmap, File outputFile, int maxWidth, int maxHeight, boolean flipMaxValuesIfPortrait) {
        bitmap = resizeBitmap(bitmap, maxWidth, maxHeight, flipMaxValuesIfPortrait);

        return saveBitmap(bitmap, outputFile);
    }

    /**
     * Takes the smaller of the two axis ratios so both sides fit. A 4000x3000 landscape in
     * 1280x960 gives min(0.32, 0.32) = 0.32 and 1280x960; a 3000x4000 portrait with flip gives
     * min(960/3000, 1280/4000) = 0.32 and 960x1280.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean flipMaxValuesIfPortrait) {
        boolean portrait = bitmap.getHeight() > bitmap.getWidth();

        float scaleFactor;

        if(portrait && flipMaxValuesIfPortrait) {
            scaleFactor = Math.min((float)maxHeight / bitmap.getWidth(), (float)maxWidth / bitmap.getHeight());
        } else {
            scaleFactor = Math.min((float)maxWidth / bitmap.getWidth(), (float)maxHeight / bitmap.getHeight());
        }

        // Images already within bounds are returned unchanged and never upscaled. At exactly 1, the
        // scaling below still runs.
        if(scaleFactor > 1)
            return bitmap;

        // The cast truncates, so a side can come out one pixel short, e.g. 1000 * 0.333 gives 333.
        int newWidth = (int)(bitmap.getWidth() * scaleFactor);
        int newHeight = (int)(bitmap.getHeight() * scaleFactor);

        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // The input is recycled once the scaled copy exists, so only the returned bitmap stays
        // usable. For an immutable input of the same size, the input itself comes back and stays.
        if (newBitmap != bitmap)
            bitmap.recycle();

        return newBitmap;
    }

    /**
     * Writes JPEG at quality 90 and overwrites any existing file. Any exception while opening or
     * compressing returns false and leaves the bitmap unrecycled.
     */
    public boolean saveBitmap(Bitmap bitmap, File outputFile) {
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            bitmap.recycle();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the tag with Android's ExifInterface; a missing tag counts as normal, and any read
     * error as 0 degrees.
     */
    private int getImageOrientation(File inputFile) {
        try {
            ExifInterface exif = new ExifInterface(inputFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return getOrientationRotation(orientation);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads EXIF from a content stream with the metadata-extractor library instead of a path; a
     * missing directory or tag, or any read failure, yields 0.
     */
    private int getImageOrientation(Uri inputUri) {
        ContentResolver contentResolver = context.getContentResolver();

        InputStream inputStream = null;

        try {
            inputStream = contentResolver.openInputStream(inputUri);
            Metadata metadata = ImageMetadataReader.readMetadata(inputStream);
            ExifIFD0Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);

            //noinspection TryFinallyCanBeTryWithResources
            if(directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION))
                return getOrientationRotation(directory.getInt(ExifIFD0Directory.TAG_ORIENTATION));
            else
                return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            closeStream(inputStream);
        }
    }

    /**
     * Maps only the three pure rotations; mirrored and transposed orientations fall to 0, so such
     * images are neither rotated nor flipped.
     */
    private int getOrientationRotation(int orientation) {
        switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;

            default:
                return 0;
        }
    }

    /**
     * Two passes over the file: bounds only, then a real decode with the computed sample size.
     * Returns null if the file cannot be decoded.
     */
    public Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) throws InsufficientStoragePermissionException {
        InputStream inputStream = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            inputStream = contentResolver.openInputStream(uri);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The Rect receives padding data from the decoder and is discarded.
            BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;
            // The bounds pass has consumed the first stream, so it is closed and the Uri is
            // reopened for the real decode; the finally block closes the second stream.
            closeStream(inputStream);

            inputStream = contentResolver.openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);
        } catch (FileNotFoundException e) {
            // Access denied means the storage permission is missing
            if(e.getCause() instanceof ErrnoException && ((ErrnoException) e.getCause()).errno == OsConstants.EACCES)
                throw new InsufficientStoragePermissionException(e.getCause());

            // Other missing-file causes, and any other exception below, give null, which
            // resizeImage reports as false.
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeStream(inputStream);
        }
    }

    /**
     * For 90 or 270 degrees the stored pixels lie sideways, so the requested width and height are
     * swapped before decoding to fit the box after rotation.
     */
    public Bitmap decodeSampledBitmapFromFileWithOrientation(File sourceFile, int reqWidth, int reqHeight) {
        int orientation = getImageOrientation(sourceFile);

        Bitmap bitmap;

        if(orientation == 90 || orientation == 270) {
            bitmap = decodeSampledBitmapFromFile(sourceFile.getAbsolutePath(), reqHeight, reqWidth);
        } else {
            bitmap = decodeSampledBitmapFromFile(sourceFile.getAbsolutePath(), reqWidth, reqHeight);
        }

        if(orientation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

            // With a rotation matrix this returns a new rotated bitmap; the unrotated decode is
            // not recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * Same steps as the file variant, but the Uri is opened three times: once for EXIF, once for
     * bounds and once for pixels.
     */
    public Bitmap decodeSampledBitmapFromUriWithOrientation(Uri sourceUri, int reqWidth, int reqHeight) throws InsufficientStoragePermissionException {
        int orientation = getImageOrientation(sourceUri);

        Bitmap bitmap;

        if(orientation == 90 || orientation == 270) {
            bitmap = decodeSampledBitmapFromUri(sourceUri, reqHeight, reqWidth);
        } else {
            bitmap = decodeSampledBitmapFromUri(sourceUri, reqWidth, reqHeight);
        }

        if(orientation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * Bounds-only decode that allocates no pixels; an exception while opening or reading returns
     * null.
     */
    public ImageDetail getImageDetail(Uri uri) {
        InputStream inputStream = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            inputStream = contentResolver.openInputStream(uri);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);

            return new ImageDetail(options.outWidth, options.outHeight, options.outMimeType);
        } catch (Exception e) {
            return null;
        } finally {
            closeStream(inputStream);
        }
    }

    public ImageDetail getImageDetail(File sourceFile) {
        return getImageDetail(sourceFile.getPath());
    }

    /**
     * Unreadable paths do not throw; the result then carries -1 sizes and a null MIME type.
     */
    public ImageDetail getImageDetail(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        return new ImageDetail(options.outWidth, options.outHeight, options.outMimeType);
    }

    /**
     * Rounds each ratio and takes the smaller. For 4000x3000 requested at 1280x960, 3000/960 =
     * 3.125 and 4000/1280 = 3.125 both round to 3. Rounding can undershoot: a width of 2100 gives
     * 1.64, rounded to 2, so it decodes at 1050, below 1280.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float)height / (float)reqHeight);
            final int widthRatio = Math.round((float)width / (float)reqWidth);

            // Die Seitenverhältnisse werden beibehalten
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Tolerates null so it can run in finally blocks when opening the stream failed; close errors
     * are ignored.
     */
    private void closeStream(InputStream inputStream) {
        if(inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }
}

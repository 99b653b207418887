package de.miritra.gdirekt.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Builds the gallery and camera intents offered in the photo source chooser.
 */
public class ImageCaptureUtils {
    private final Context context;

    private final FileUtils fileUtils;

    @Inject
    public ImageCaptureUtils(Context context, FileUtils fileUtils) {
        this.context = context;
        this.fileUtils = fileUtils;
    }

    /**
     * A new list on every call, so callers may change it.
     */
    public List<Intent> getGalleryIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        intents.add(galleryIntent);
        return intents;
    }

    public boolean canCaptureImages() {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null;
    }

    /**
     * The returned file does not exist yet; the camera app writes it. Null when the cache
     * directory is unavailable.
     */
    public File getFileForImageCapture() {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return fileUtils.createCacheFileWithName("IMG_" + timestamp + ".jpg");
    }

    /**
     * One capture intent per camera app, each writing to cameraFile.
     */
    public List<Intent> getCameraIntents(File cameraFile) {
        List<Intent> intents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> cameraActivities = context.getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo resolveInfo : cameraActivities) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            intents.add(intent);
        }
        return intents;
    }
}

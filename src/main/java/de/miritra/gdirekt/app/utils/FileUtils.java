package de.miritra.gdirekt.app.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

public class FileUtils {
    private final Context context;

    @Inject
    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Names a file in the external cache directory without creating it. The camera app writes
     * there, so the directory must be writable by other apps. Null when it is unavailable.
     */
    public File createCacheFileWithName(String name) {
        File cacheDir = context.getExternalCacheDir();
        return cacheDir != null ? new File(cacheDir, name) : null;
    }

    /**
     * Guessed from the file extension; null when unknown.
     */
    public String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    public File getInternalFile(String name) {
        return new File(context.getFilesDir(), name);
    }
}

/*
 * Static helpers: the API base URL, a connectivity check, a null-or-empty test, and URL builders
 * that add fixed paths to the base URL.
 */
package de.miritra.gdirekt.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class Utilities {
    public static String getApiUrl() {
        // The gdirekt.api system property, when set, replaces the built-in base. Each URL builder
        // below reads it again on every call.
        return System.getProperty("gdirekt.api", "https://api.example/api");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, like a network that is present but
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getAttachmentUrl(UUID attachmentId) {
        return getApiUrl() + "/attachments/" + attachmentId;
    }

    public static String getAttachmentThumbnailUrl(Context context, UUID attachmentId) {
        // Built on getAttachmentUrl, so the thumbnail path is the attachment URL plus /thumbnail.
        return getAttachmentUrl(attachmentId) + "/thumbnail";
    }

    public static String getUserPictureUrl(String pictureName) {
        return getApiUrl() + "/users/pictures/" + pictureName;
    }

    public static String getImageUrl(String imageName) {
        return getApiUrl() + "/images/" + imageName;
    }

    public static String getAnnouncementImageUrl(String imageName) {
        return getApiUrl() + "/announcements/images/" + imageName;
    }
}

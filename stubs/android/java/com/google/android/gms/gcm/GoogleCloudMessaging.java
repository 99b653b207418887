// Stand-in for Google Play Services' com.google.android.gms.gcm.GoogleCloudMessaging (not served
// here): a plain stand-in written for this project; only the constant the app uses.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}

package de.miritra.gdirekt.app.utils.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;

import javax.inject.Inject;

/**
 * Gets the push token and registers it with the server. The stored flag is set only on success,
 * so a failed registration is tried again on a later start.
 */
public class GcmRegistrationIntentService extends IntentService {
    @Inject
    LocalDataRepository localDataRepository;

    @Inject
    PushRepository pushRepository;

    public GcmRegistrationIntentService() {
        super("GcmRegistrationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).component().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            // Synchronous call; a failure arrives as an exception.
            pushRepository.registerPush(token);
            localDataRepository.setPushRegistered(true);
        } catch (Exception e) {
            Log.w("GcmRegistration", "Push registration failed", e);
            localDataRepository.setPushRegistered(false);
        }
    }
}

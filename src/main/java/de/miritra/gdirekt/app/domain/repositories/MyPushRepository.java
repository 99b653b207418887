/*
 * Registers the device for push messages and switches the announcement and message push channels
 * on or off on the server. Both dependencies are field-injected Lazy values, so they must be set
 * before any method runs; the Retrofit service is built once on first use and reused. The
 * installation id used for switching comes from the local data repository, which creates and
 * stores one the first time it is asked.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.output.Device;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.rest_service.PushRestService;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyPushRepository implements PushRepository {
    @Inject
    Lazy<LocalDataRepository> localDataRepository;
    @Inject
    Lazy<RestAdapter> restAdapter;
    private PushRestService restService;

    @Inject
    public MyPushRepository() {}

    @Override
    public boolean shouldRegisterPush() {
        return localDataRepository.get().shouldRegisterPush();
    }

    @Override
    public void registerPush(String pushRegistrationId) {
        ensureRestService();
        // No callback is passed, and this method does not change the push_registered flag in local
        // data.
        restService.postPush(new Device(pushRegistrationId));
    }

    @Override
    public void setAnnouncementPushEnabled(boolean enabled, Callback callback) {
        // The tag string chooses the channel; the two public setters differ only in "announcement"
        // versus "message".
        enablePush(enabled, "announcement", callback);
    }

    @Override
    public void setMessagePushEnabled(boolean enabled, Callback callback) {
        enablePush(enabled, "message", callback);
    }

    private void ensureRestService() {
        if (restService == null) {
            restService = restAdapter.get().create(PushRestService.class);
        }
    }

    private void enablePush(boolean enabled, String tag, Callback callback) {
        ensureRestService();
        retrofit.Callback<Void> restCallback = new retrofit.Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                callback.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onError();
            }
        };

        String installationId = localDataRepository.get().getInstallId();
        // true calls reactivatePush and false calls deactivatePush, both with the same
        // installation id, tag and callback adapter.
        if (enabled) {
            restService.reactivatePush(installationId, tag, restCallback);
        } else {
            restService.deactivatePush(installationId, tag, restCallback);
        }
    }
}

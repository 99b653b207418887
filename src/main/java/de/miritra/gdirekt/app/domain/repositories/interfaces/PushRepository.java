/*
 * Push registration with a token, plus switches for message and announcement pushes whose result
 * reaches Callback as onSuccess or onError.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

public interface PushRepository {
    boolean shouldRegisterPush();
    void registerPush(String token);
    void setMessagePushEnabled(final boolean enabled, Callback callback);
    void setAnnouncementPushEnabled(final boolean enabled, Callback callback);

    interface Callback {
        void onSuccess();
        void onError();
    }
}

/*
 * Runs synchronize or resynchronize, each ending in Callback with success, error or required
 * update.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

public interface SynchronizationRepository {
    void synchronize(final Callback callback);
    void resynchronize(final Callback callback);

    interface Callback {
        void onSuccess();
        void onError();
        void onUpdateRequired();
    }
}

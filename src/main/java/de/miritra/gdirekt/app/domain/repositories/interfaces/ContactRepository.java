/*
 * Contact access: an existence check, contacts grouped by category, and a recall request for one
 * contact id that reports onSend or onError.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.view.ViewContact;

import java.util.List;

public interface ContactRepository {
    boolean hasContacts();
    List<ViewContact> loadContactsByCategory();
    void sendRecallRequest(long idContact, Callback callback);

    interface Callback {
        void onSend();
        void onError();
    }
}

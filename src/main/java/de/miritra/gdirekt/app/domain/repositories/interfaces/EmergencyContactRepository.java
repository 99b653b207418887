/*
 * Emergency contact access: a direct existence check and a grouped list delivered to Callback.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;

import java.util.List;

public interface EmergencyContactRepository {
    boolean hasEmergencyContacts();
    void loadContactsByCategory(final Callback callback);

    interface Callback {
        void onLoaded(List<ViewEmergencyContact> viewEmergencyContacts);
    }
}

/*
 * Shows emergency contacts and lets the user dial one. On initialize it asks
 * EmergencyContactRepository, through loadContactsByCategory, for a list of ViewEmergencyContact
 * objects and renders it. call() passes the chosen contact's phone number to
 * Navigator.openTelephone.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.EmergencyContactView;

import java.util.List;

import javax.inject.Inject;

public class EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {

    @Inject
    Context context;

    @Inject
    EmergencyContactRepository emergencyContactRepository;

    @Inject
    Navigator navigator;

    @Inject
    public EmergencyContactPresenter() {
        super();
    }

    @Override
    public void initialize() {
        super.initialize();
        // The load is started only after the base initialization has run.
        loadEmergencyContacts();
    }

    public void loadEmergencyContacts () {
        emergencyContactRepository.loadContactsByCategory(new EmergencyContactRepository.Callback() {
            @Override
            public void onLoaded(List<ViewEmergencyContact> emergencyContacts) {
                // The callback may fire after the view has been detached, so rendering is skipped
                // in that case.
                if(view != null) {
                    view.renderEmergencyContactList(emergencyContacts);
                }
            }
        });
    }

    public void call(ViewEmergencyContact emergencyContact) {
        // Only the phone field is passed on, exactly as it came from the repository.
        navigator.openTelephone(emergencyContact.phone);
    }
}

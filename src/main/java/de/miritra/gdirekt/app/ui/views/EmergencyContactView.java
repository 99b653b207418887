/*
 * Declares the call that hands a screen the emergency contacts to list.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;

import java.util.List;

public interface EmergencyContactView extends BaseView {
    void renderEmergencyContactList(List<ViewEmergencyContact> items);
}

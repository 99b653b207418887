/*
 * Declares the contact screen calls: rendering the list, asking for user data or for confirmation
 * on a contact id, and reporting offline state and the outcome of a recall.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.view.ViewContact;

import java.util.List;

public interface ContactView extends BaseView {
    void renderContactList(List<ViewContact> items);

    void showUserDataNeededDialog();

    void showConfirmationDialog(long contactId);

    void showOfflineNotice();

    void showRecallFailed();

    void showRecallSuccess();
}

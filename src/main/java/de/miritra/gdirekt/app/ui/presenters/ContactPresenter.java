package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.ContactView;
import de.miritra.gdirekt.app.utils.Utilities;

import java.util.List;

import javax.inject.Inject;

/**
 * Receive {@link ViewContact} list (grouped by category) and pass it to view.
 */
public class ContactPresenter extends BasePresenter<ContactView> {

    /**
     * Context is needed for the online check in recall and inquiry.
     */
    @Inject
    Context context;
    @Inject
    Navigator navigator;
    @Inject
    ContactRepository contactRepository;
    @Inject
    UserDataRepository mUserDataRepository;

    @Inject
    public ContactPresenter() {

    }

    @Override
    public void initialize() {
        super.initialize();
        loadContacts();
    }

    /**
     * Read contacts grouped by category from repository and pass them to the view.
     */
    public void loadContacts() {
        // The load returns its result directly, so the list is ready before the view check below.
        List<ViewContact> contacts = contactRepository.loadContactsByCategory();
        if (view != null) {
            view.renderContactList(contacts);
        }
    }

    /**
     * The call action was clicked.
     */
    public void call(ViewContact contact) {
        // The phone value is passed on as it is, with no check here.
        navigator.openTelephone(contact.phone);
    }

    /**
     * The call back action was clicked.
     */
    public void recall(ViewContact contact) {
        // Checks run in a fixed order: connectivity first, then login. Only a logged-in user who
        // is online gets the confirmation dialog.
        if (!Utilities.isOnline(context)) {
            view.showOfflineNotice();
        } else if (mUserDataRepository.getLoginState() != UserDataRepository.LoginState.LOGGED_IN) {
            view.showUserDataNeededDialog();
        } else {
            // The request itself is only sent after the user confirms, through recallConfirmed.
            view.showConfirmationDialog(contact.id);
        }
    }

    /**
     * The inquiry action was clicked.
     */
    public void inquiry(ViewContact contact) {
        // Uses the same order as recall: online, then logged in, then open the inquiry screen.
        if (!Utilities.isOnline(context)) {
            view.showOfflineNotice();
        } else if (mUserDataRepository.getLoginState() != UserDataRepository.LoginState.LOGGED_IN) {
            view.showUserDataNeededDialog();
        } else {
            navigator.openInquiryActivityForContact(contact.id);
        }
    }

    /**
     * Open the user login.
     */
    public void openUserLogin() {
        navigator.openLoginActivity();
    }

    /**
     * The user confirmed the call back request.
     *
     * @param contactId Contact which should call back.
     */
    public void recallConfirmed(long contactId) {
        // Either callback may run when no view is attached; in that case the outcome is not shown.
        contactRepository.sendRecallRequest(contactId, new ContactRepository.Callback() {
            @Override
            public void onSend() {
                if (view != null) {
                    view.showRecallSuccess();
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.showRecallFailed();
                }
            }
        });
    }

}

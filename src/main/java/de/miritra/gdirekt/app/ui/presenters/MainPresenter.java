/*
 * Runs the main screen. It loads the configured item list, fills any appointment item with the
 * next appointment, and turns item taps into navigation after checking each item's locks. Between
 * resume() and pause() it listens for "appointment_update", which reloads the items, and
 * "user_login_state", which syncs when the user is logged in. On resume it shows an offline
 * notice, runs a server sync on the first online resume, or otherwise only refreshes disclaimer
 * visibility. firstStart is saved to and restored from the Bundle. A successful sync refreshes
 * both the disclaimer and the items.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ClientConfig;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.models.AppointmentItem;
import de.miritra.gdirekt.app.ui.models.BaseItem;
import de.miritra.gdirekt.app.ui.models.IconItem;
import de.miritra.gdirekt.app.ui.models.IconOnlyItem;
import de.miritra.gdirekt.app.ui.views.MainView;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * The presenter for the {@link MainView}
 * Renders icons and takes care of their actions
 */
public class MainPresenter extends BasePresenter<MainView> {

    @Inject
    Context context;
    @Inject
    Navigator navigator;
    @Inject
    ClientRepository clientRepository;
    @Inject
    AppointmentRepository appointmentRepository;
    @Inject
    SynchronizationRepository synchronizationRepository;
    @Inject
    UserDataRepository mUserDataRepository;
    @Inject
    ContactRepository contactRepository;
    @Inject
    EmergencyContactRepository emergencyContactRepository;
    @Inject
    EventBus eventBus;

    /**
     * Stays true until an online resume triggers loadSync. An offline resume leaves it set, so the
     * sync happens on the next resume that finds a connection.
     */
    private boolean firstStart = true;

    private EventBus.EventListener appointmentListener;
    private EventBus.EventListener loginStatetListener;

    @Inject
    public MainPresenter() {
    }

    @Override
    public void initialize() {
        super.initialize();
        // checkDisclaimer writes to the view without a null check, so initialize() needs an
        // attached view.
        checkDisclaimer();
        Log.e("ME", "init");
        loadItems();
    }

    @Override
    public void resume() {
        super.resume();
        // Both listeners are rebuilt on every resume, and pause() unregisters the ones currently
        // held, so resume and pause must alternate.
        appointmentListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                loadItems();
            }
        };
        eventBus.registerForEvent("appointment_update", appointmentListener);

        loginStatetListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                // Only a change to LOGGED_IN triggers a sync; any other login state change is
                // ignored here.
                if(mUserDataRepository.getLoginState() == UserDataRepository.LoginState.LOGGED_IN) {
                    loadSync();
                }
            }
        };
        eventBus.registerForEvent("user_login_state", loginStatetListener);

        // The offline check takes priority. For example, a first resume while offline only shows
        // the notice and keeps firstStart true. The next online resume then syncs and clears it,
        // and any later online resume only refreshes disclaimer visibility.
        if (!Utilities.isOnline(context)) {
            view.showOfflineNotice();
        } else if (firstStart) {
            loadSync();
            firstStart = false;
        } else {
            onDataChanged();
        }
    }

    @Override
    public void pause() {
        // The null checks cover a pause() that arrives without a prior resume(). Listeners are
        // unregistered before the base class pauses.
        if(appointmentListener != null) {
            eventBus.unregisterForEvent(appointmentListener);
        }
        if(loginStatetListener != null) {
            eventBus.unregisterForEvent(loginStatetListener);
        }
        super.pause();
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        // Kept, so a recreation before the first online resume still syncs on that resume.
        outState.putBoolean("firstStart", firstStart);
    }

    @Override
    public void loadState(Bundle savedInstanceState) {
        super.loadState(savedInstanceState);
        // Bundle.getBoolean returns false for a missing key, so a Bundle without this entry skips
        // the initial sync on the next online resume.
        firstStart = savedInstanceState.getBoolean("firstStart");
    }

    /**
     * Loads synchronized data from server
     */
    private void loadSync() {
        Log.e("ME", "synchronize");
        // The callbacks check the view for null because they may arrive after the view has been
        // detached.
        synchronizationRepository.synchronize(new SynchronizationRepository.Callback() {
            @Override
            public void onSuccess() {
                onDataChanged();
                loadItems();
            }

            @Override
            public void onError() {
                if (view != null)
                    view.showServerError();
            }

            @Override
            public void onUpdateRequired() {
                if (view != null)
                    view.showUpdateRequiredError();
            }
        });
    }

    /**
     * Loads the {@link BaseItem}s from model and passes them to the view
     */
    private void loadItems() {
        Log.e("ME", "loadItems");
        // The configured array is copied into a new list, but the items themselves are the same
        // objects as in ClientConfig.MAIN_ITEMS. setAppointment below therefore changes the shared
        // configured items.
        final ArrayList<BaseItem> items = new ArrayList<>(Arrays.asList(ClientConfig.MAIN_ITEMS));
        for(BaseItem item : items) {
            // Every load asks the repository again for the next appointment, so a reload triggered
            // by "appointment_update" picks up changes.
            if(item instanceof AppointmentItem){
                ((AppointmentItem)item).setAppointment(appointmentRepository.loadNextAppointment());
            }
        }

        if (view != null)
            view.renderMain(items);
    }

    /**
     * Is called when data has changed and performs required things to adapt the view
     */
    private void onDataChanged() {
        // The disclaimer entry is visible exactly when the client repository returns a non-null
        // disclaimer.
        if (view != null)
            view.setDisclaimerVisible(clientRepository.loadDisclaimer() != null);
    }

    /**
     * Can only hide the disclaimer entry. Showing it is left to onDataChanged, which runs after a
     * sync or on a later online resume.
     */
    public void checkDisclaimer() {
        if (clientRepository.loadDisclaimer() == null)
            view.setDisclaimerVisible(false);
    }

    /**
     * Performs the corresponding action for given item
     *
     * @param item {@link BaseItem} template of the item
     */
    public void itemAction(BaseItem item) {
        // Dispatches by item type. Appointment items need a logged-in user, and icon-only items
        // open their website when one is set. Any other item type does nothing.
        if (item instanceof IconItem) {
            openAction((IconItem) item);
        } else if (item instanceof AppointmentItem) {
            if(hasUserData()) {
                openAppointment();
            }
        } else if (item instanceof IconOnlyItem){
            if(((IconOnlyItem) item).getWebsite() != null) {
                navigator.openLink(((IconOnlyItem) item).getWebsite());
            }
        }
    }

    /**
     * Decides what to do if item was clicked
     *
     * @param icon {@link IconItem} item clicked
     */
    private void openAction(IconItem icon) {
        // Locks are checked in order and the first failing lock cancels the action. The ONLINE and
        // USER_DATA checks show feedback; CONTACT and EMERGENCY fail silently. For example, with
        // locks {ONLINE, USER_DATA} while offline, the offline notice appears and USER_DATA is
        // never checked.
        if (icon.getLocks() != null) {
            boolean lock = false;
            for (IconItem.Lock lockItem : icon.getLocks()) {
                switch (lockItem) {
                    case CONTACT:
                        lock = !hasContacts();
                        break;
                    case EMERGENCY:
                        lock = !hasEmergency();
                        break;
                    case ONLINE:
                        lock = !hasInternet();
                        break;
                    case USER_DATA:
                        lock = !hasUserData();
                        break;
                }
                if (lock) {
                    return;
                }
            }
        }

        // A non-negative id selects a navigation target, and an id with no case here does nothing.
        // A negative id falls back to the icon's website, if it has one.
        if (icon.getActionId() >= 0) {
            switch (icon.getActionId()) {
                case R.id.action_announcement:
                    navigator.openAnnouncementListActivity();
                    break;
                case R.id.action_contact:
                    navigator.openContactsActivity();
                    break;
                case R.id.action_damage:
                    navigator.openDamageReportActivity();
                    break;
                case R.id.action_emergency:
                    navigator.openEmergencyActivity();
                    break;
                case R.id.action_message:
                    navigator.openInquiryActivity();
                    break;
                case R.id.action_topic:
                    navigator.openTopicListActivity();
                    break;
                case R.id.action_user:
                    // The same user icon leads to the user data screen when logged in and to the
                    // login screen in any other state.
                    if (mUserDataRepository.getLoginState() == UserDataRepository.LoginState.LOGGED_IN) {
                        navigator.openUserDataActivity();
                    } else {
                        navigator.openLoginActivity();
                    }
                    break;
            }
        } else if (icon.getWebsite() != null) {
            navigator.openLink(icon.getWebsite());
        }
    }

    /**
     * Checks if it is online
     */
    private boolean hasInternet() {
        boolean hasInternet = true;
        if (!Utilities.isOnline(context)) {
            hasInternet = false;
            // Shows the offline notice as a side effect, so callers only need the returned flag.
            view.showOfflineNotice();
        }
        return hasInternet;
    }

    /**
     * Checks if user data seems valid
     */
    private boolean hasUserData() {
        boolean hasUserData = true;
        // Any state other than LOGGED_IN counts as missing user data, including email verification
        // and user confirmation. The dialog is shown as a side effect.
        if (mUserDataRepository.getLoginState() != UserDataRepository.LoginState.LOGGED_IN) {
            hasUserData = false;
            view.showUserDataNeededDialog();
        }
        return hasUserData;
    }

    /**
     * Starts action for {@link R.id#action_user}
     */
    public void openUserData() {
        // Routes through openAction with an icon carrying only the ONLINE lock and the action_user
        // id. This path therefore needs connectivity but not a logged-in user, and uses the same
        // login-dependent routing as the icon.
        openAction(new IconItem(0, 0, 0, 0, 0, new IconItem.Lock[]{IconItem.Lock.ONLINE}, R.id.action_user));
    }

    private boolean hasContacts() {
        return contactRepository.hasContacts();
    }

    private boolean hasEmergency() {
        return emergencyContactRepository.hasEmergencyContacts();
    }

    public void openAppointment() {
        navigator.openAppointmentActivity();
    }

    public void openWebsite() {
        // When the repository returns null, no link is opened.
        String website = clientRepository.loadWebsite();
        if (website != null) {
            navigator.openLink(website);
        }
    }

    public void openSettings() {
        navigator.openSettingsActivity();
    }

    public void openLegalNotice() {
        navigator.openLegalNoticeActivity();
    }

    public void openDisclaimer() {
        navigator.openDisclaimerActivity();
    }
}

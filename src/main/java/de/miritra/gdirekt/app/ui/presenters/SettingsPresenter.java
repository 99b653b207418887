/*
 * Drives the settings screen. On initialize it fills the view with the reminder interval choices
 * and the installed app version. It passes the user's resynchronize and push-toggle actions to the
 * synchronization and push repositories. Each asynchronous action disables its control before the
 * request and re-enables it from the callback. The callbacks check for a null view because the
 * answer can arrive after the view is gone. The members injector sets the injected fields after
 * the no-argument constructor runs, so no injected field can be used inside that constructor.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.SettingsView;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    @Inject Navigator navigator;
    @Inject ReminderRepository reminderRepository;
    @Inject SynchronizationRepository synchronizationRepository;
    @Inject PushRepository pushRepository;
    @Inject Context context;

    @Inject
    public SettingsPresenter() {
        // Dependency injection constructor
    }

    @Override
    public void initialize() {
        super.initialize();
        initSettings();
    }

    public void initSettings() {
        loadReminderIntervals();
        loadAppVersion();
    }

    /**
     * Hands the repository's names, values and currently selected value to the view in a single
     * call. While no view is attached, nothing is rendered and the repository is not queried.
     */
    public void loadReminderIntervals() {
        if (view != null) {
            view.renderReminderIntervals(
                    reminderRepository.getReminderNames(),
                    reminderRepository.getReminderValues(),
                    reminderRepository.getSelectedReminderValue()
            );
        }
    }

    public void loadAppVersion() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // Flags value 0 asks the package manager for basic package info only, which includes
        // versionName.
        String versionName = "N/A";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the "N/A" fallback
        }

        if (view != null) {
            view.showAppVersion(versionName);
        }
    }

    /**
     * The control stays disabled while the request runs so a second resynchronize cannot start.
     * The success and error callbacks both turn it back on.
     */
    public void resynchronize() {
        view.setResynchronizeEnabled(false);
        synchronizationRepository.resynchronize(new SynchronizationRepository.Callback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.setResynchronizeEnabled(true);
                    view.showResynchronizeSuccessMessage();
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.setResynchronizeEnabled(true);
                    view.showResynchronizeErrorMessage();
                }
            }

            // A required update is shown to the user the same way as a failed synchronization.
            @Override
            public void onUpdateRequired() {
                onError();
            }
        });
    }

    /**
     * The switch is set to the requested state only after the repository confirms it. On error the
     * checked state is left unchanged, and the message (activate or deactivate error) is chosen by
     * the requested state. With no view attached, no request is sent at all.
     */
    public void activateAnnouncementPush(final boolean activated) {
        if (view != null) {
            view.setAnnouncementPushEnabled(false);
            pushRepository.setAnnouncementPushEnabled(activated, new PushRepository.Callback() {
                @Override
                public void onSuccess() {
                    if (view != null) {
                        view.setAnnouncementPushChecked(activated);
                        view.setAnnouncementPushEnabled(true);
                    }
                }

                @Override
                public void onError() {
                    if (view != null) {
                        if (activated) {
                            view.showActivateError();
                        } else {
                            view.showDeactivateError();
                        }
                        view.setAnnouncementPushEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Same flow as the announcement toggle, for message pushes. For example, a failed request to
     * turn pushes off shows the deactivate error and leaves the switch as it was.
     */
    public void activateMessagePush(final boolean activated) {
        if (view != null) {
            view.setMessagePushEnabled(false);
            pushRepository.setMessagePushEnabled(activated, new PushRepository.Callback() {
                @Override
                public void onSuccess() {
                    if (view != null) {
                        view.setMessagePushChecked(activated);
                        view.setMessagePushEnabled(true);
                    }
                }

                @Override
                public void onError() {
                    if (view != null) {
                        if (activated) {
                            view.showActivateError();
                        } else {
                            view.showDeactivateError();
                        }
                        view.setMessagePushEnabled(true);
                    }
                }
            });
        }
    }
}

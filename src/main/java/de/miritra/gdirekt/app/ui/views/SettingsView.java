/*
 * Declares the settings screen calls for the app version, resynchronisation and its result, the
 * message and announcement push switches with their errors, and the reminder interval choices.
 */
package de.miritra.gdirekt.app.ui.views;

public interface SettingsView extends BaseView {
    void showAppVersion(String version);

    void setResynchronizeEnabled(boolean enable);

    void showResynchronizeSuccessMessage();

    void showResynchronizeErrorMessage();

    /**
     * Enabled and checked are set separately, so a switch can show its state while it does not
     * accept input.
     */
    void setMessagePushEnabled(boolean enabled);

    void setMessagePushChecked(boolean checked);

    void showActivateError();

    void showDeactivateError();

    void setAnnouncementPushEnabled(boolean enabled);

    void setAnnouncementPushChecked(boolean checked);

    /**
     * Takes an array of keys, an array of values and the current choice.
     */
    void renderReminderIntervals(String[] keys, String[] values, String current);
}

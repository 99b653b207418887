package de.miritra.gdirekt.app.ui.views;

public interface SettingsView extends BaseView {
    void showAppVersion(String s);

    void setResynchronizeEnabled(boolean b);

    void showResynchronizeSuccessMessage();

    void showResynchronizeErrorMessage();

    void setMessagePushEnabled(boolean b);

    void setMessagePushChecked(boolean b);

    void showActivateError();

    void showDeactivateError();

    void setAnnouncementPushEnabled(boolean b);

    void setAnnouncementPushChecked(boolean b);

    /**
     * keys and values arrive as separate arrays, together with the currently selected entry.
     */
    void renderReminderIntervals(String[] keys, String[] values, String current);
}

/*
 * Declares the main screen calls: rendering the item list, toggling the disclaimer, prompting for
 * user data, and the offline, update-required and server error notices.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.ui.models.BaseItem;

import java.util.ArrayList;

public interface MainView extends BaseView {
    void renderMain(ArrayList<BaseItem> items);

    void showUserDataNeededDialog();

    void showOfflineNotice();

    void showUpdateRequiredError();

    void showServerError();

    void setDisclaimerVisible(boolean visible);
}

/*
 * Extends the photo attachment screen with text content that can be read, flagged, locked and
 * unlocked, and with send success and error messages.
 */
package de.miritra.gdirekt.app.ui.views;

public interface UserRequestView extends CreatePhotosView {

    String getContent();

    void showContentError();

    void disableInput();

    void showSendSuccess();

    void showSendError();

    void enableInput();

}

/*
 * Declares the login screen calls: reading the email, showing the form, the verification,
 * confirmation or rejection messages, and email or send errors.
 */
package de.miritra.gdirekt.app.ui.views;

public interface LoginView extends BaseView {
    String getEmail();

    void showEmailVerificationMessage(String verificationEmail);

    void showUserConfirmationMessage();

    void showUserRejectedMessage();

    void showLoginForm();

    void showEmailError();

    void showSendError();
}

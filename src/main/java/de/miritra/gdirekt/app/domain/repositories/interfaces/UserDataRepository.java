/*
 * User data access: load, update, and save with a changed File that reports through Callback, plus
 * the verification email and the current LoginState.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.UserData;

import java.io.File;

public interface UserDataRepository {
    UserData loadUserData();
    void updateUserData(UserData userData);
    void saveUserData(UserData userData, File changedFile, final Callback callback);
    LoginState getLoginState();
    String getVerificationEmail();
    void setVerificationEmail(String email);

    /**
     * Callers that switch on this need a branch for each of the five values.
     */
    enum LoginState {
        LOGGED_OUT,
        EMAIL_VERIFICATION,
        USER_CONFIRMATION,
        LOGGED_IN,
        REJECTED
    }

    interface Callback {
        void onSaved();
        void onError();
    }
}

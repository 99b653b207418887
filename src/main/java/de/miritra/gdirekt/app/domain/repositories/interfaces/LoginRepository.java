/*
 * Checks an email and reports one of three outcomes: login mail, registration necessary, or error.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

public interface LoginRepository {
    void checkUserLogin(String email, Callback callback);

    interface Callback {
        void onLoginMail();
        void onRegistrationNecessary();
        void onError();
    }
}

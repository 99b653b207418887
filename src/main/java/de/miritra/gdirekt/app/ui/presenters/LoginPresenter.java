/*
 * Drives the login screen as a small state machine over UserDataRepository.LoginState.
 * initialize() reads the state from the repository, and so does every "user_login_state" event
 * received between resume() and pause(). refreshView() then shows the matching screen and stores
 * the state in currentState. positiveAction() and negativeAction() branch on that stored state. In
 * the logged-out state a valid email goes to the login repository. Its callback then either saves
 * the email as the verification email and refreshes, opens registration, or shows a send error.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.LoginView;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.ValidationUtils;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * The presenter for the {@link LoginView}
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    @Inject
    LoginRepository loginRepository;
    @Inject
    UserDataRepository userDataRepository;
    @Inject
    Navigator navigator;
    @Inject
    Context context;
    @Inject
    EventBus eventBus;

    /**
     * Set only by refreshView, and never for LOGGED_IN. The action methods switch on it, so they
     * need initialize() to have run first; switching on a null enum throws a NullPointerException.
     */
    private UserDataRepository.LoginState currentState;

    private EventBus.EventListener eventListener;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void initialize() {
        super.initialize();
        loginStateUpdate();
    }

    @Override
    public void resume() {
        super.resume();
        // A new listener is built on every resume and replaces the previous reference. pause()
        // only unregisters the one currently held, so resume and pause must alternate for every
        // registration to be removed.
        eventListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                loginStateUpdate();
            }
        };
        eventBus.registerForEvent("user_login_state", eventListener);
    }

    @Override
    public void pause() {
        super.pause();
        // Covers pause() arriving before any resume(), when no listener has been created yet.
        if(eventListener != null) {
            eventBus.unregisterForEvent(eventListener);
        }
    }

    /**
     * Check if Email is valid
     */
    private boolean isEmailValid(String email) {
        boolean valid = true;
        // An invalid address also makes the view show its email error, so the caller gets both the
        // result and the user feedback from one call.
        if (!ValidationUtils.isEmailAddress(email, true)) {
            view.showEmailError();
            valid = false;
        }
        return valid;
    }

    /**
     * Performs the positive action, depending on current state
     */
    public void positiveAction() {
        switch (currentState) {
            case LOGGED_OUT:
                String email = view.getEmail();
                if (isEmailValid(email)) {
                    checkUserLogin(email);
                }
                break;

            // Reuses the address saved by onLoginMail instead of reading the form, which is not
            // shown in this state.
            case EMAIL_VERIFICATION:
                checkUserLogin(userDataRepository.getVerificationEmail());
                break;

            // USER_CONFIRMATION has no case here, so a positive action in that state does nothing.
            case REJECTED:
                navigator.openContactsActivity();
                break;
        }
    }

    /**
     * Performs the negative action, depending on current state
     */
    public void negativeAction() {
        switch (currentState) {
            case EMAIL_VERIFICATION:
                // Clearing the verification email and then reloading the state lets the view
                // follow whatever the repository now reports. Only the verification state has a
                // negative action.
                userDataRepository.setVerificationEmail(null);
                loginStateUpdate();
                break;
        }
    }

    public boolean hasInput() {
        // True only while the logged-out form is active and its email field holds text.
        return (currentState == UserDataRepository.LoginState.LOGGED_OUT && ValidationUtils.hasText(view.getEmail()));
    }

    /**
     * Gathers data and updates view
     */
    private void loginStateUpdate() {
        refreshView(userDataRepository.getLoginState());
    }

    /**
     * Refreshes view according to data from model
     *
     * @param loginState {@link UserDataRepository.LoginState} current login state
     */
    private void refreshView(UserDataRepository.LoginState loginState) {
        switch (loginState) {
            case LOGGED_OUT:
                // The view may already be detached when an event or callback arrives. currentState
                // is still updated so that later actions see the correct state.
                if (view != null)
                    view.showLoginForm();
                currentState = UserDataRepository.LoginState.LOGGED_OUT;
                break;
            case EMAIL_VERIFICATION:
                if (view != null)
                    view.showEmailVerificationMessage(userDataRepository.getVerificationEmail());
                currentState = UserDataRepository.LoginState.EMAIL_VERIFICATION;
                break;
            case REJECTED:
                if (view != null)
                    view.showUserRejectedMessage();
                currentState = UserDataRepository.LoginState.REJECTED;
                break;
            case USER_CONFIRMATION:
                if (view != null)
                    view.showUserConfirmationMessage();
                currentState = UserDataRepository.LoginState.USER_CONFIRMATION;
                break;
            // LOGGED_IN closes the screen and leaves currentState at its previous value.
            case LOGGED_IN:
                navigator.close();
                break;
        }
    }

    /**
     * Starts user login
     *
     * @param email {@link String} E-Mail of the user
     */
    private void checkUserLogin(final String email) {
        loginRepository.checkUserLogin(email, new LoginRepository.Callback() {
            @Override
            public void onLoginMail() {
                // The email is saved before the refresh, so the refreshed verification message and
                // a later positive action can both use it.
                userDataRepository.setVerificationEmail(email);
                loginStateUpdate();
            }

            @Override
            public void onRegistrationNecessary() {
                navigator.openUserDataActivityForRegistration(email);
            }

            @Override
            public void onError() {
                if (view != null)
                    view.showSendError();
            }
        });
    }
}

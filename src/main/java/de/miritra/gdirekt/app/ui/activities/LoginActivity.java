/*
 * Hosts the login form and lets it decide whether Back may leave the screen. The fragment
 * reference is taken from the container when one was restored, or newly added otherwise. That way
 * onBackPressed always consults the fragment actually on screen.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.LoginFragment;

public class LoginActivity extends ToolbarActivity {

    private LoginFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new LoginFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_login);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // Back is deferred to the fragment, which answers through the callback. close runs the
            // normal Back behaviour, while abortClose keeps the user on the screen.
            fragment.onCloseAttempt(new LoginFragment.CloseAttemptCallback() {
                @Override
                public void close() {
                    LoginActivity.super.onBackPressed();
                }

                @Override
                public void abortClose() {
                }
            });
        } else {
            // Reached only if no fragment was found, and then Back behaves as usual.
            super.onBackPressed();
        }
    }
}

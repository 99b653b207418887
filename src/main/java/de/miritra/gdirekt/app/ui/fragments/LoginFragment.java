/*
 * Shows a login screen whose help text, email field and two action buttons the LoginPresenter
 * switches between four states. The presenter is injected from the host activity's component in
 * onAttach, gets this view in onViewCreated, and then follows resume, pause, state saving and
 * destroy. Button clicks go to the presenter, and edits to the email field clear its error.
 * onCloseAttempt lets the host check before leaving: with no input it closes at once, and
 * otherwise a confirmation dialog chooses between close and abortClose.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.presenters.LoginPresenter;
import de.miritra.gdirekt.app.ui.views.LoginView;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements LoginView {
    @Inject
    LoginPresenter presenter;

    @Bind(R.id.login_help)
    TextView help;
    @Bind(R.id.login_email)
    EditText email;
    @Bind(R.id.login_action_positive)
    Button actionPositive;
    @Bind(R.id.login_action_negative)
    Button actionNegative;
    @Bind(R.id.login_action_layout)
    View actionLayout;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set before initialize so the presenter can render a state at once, and saved
        // state is loaded after initialize so it replaces the initial one.
        presenter.setView(this);
        presenter.initialize();

        if (savedInstanceState != null) {
            presenter.loadState(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void showLoginForm() {
        // Login state: the help text, an editable email field and a single login button; the
        // negative button is GONE, so it takes no space.
        help.setText(R.string.login_email_help);

        email.setVisibility(View.VISIBLE);

        actionLayout.setVisibility(View.VISIBLE);

        actionPositive.setVisibility(View.VISIBLE);
        actionPositive.setText(R.string.action_login);

        actionNegative.setVisibility(View.GONE);
    }

    @Override
    public void showEmailVerificationMessage(String verificationEmail) {
        // Verification state: the address is put into the help text, the field is hidden, and the
        // buttons offer to resend the mail or to cancel.
        help.setText(getString(R.string.login_email_verification_help, verificationEmail));

        email.setVisibility(View.GONE);
        // The field is emptied as well as hidden, so its old text is not shown when showLoginForm
        // makes it visible again.
        email.setText(null);

        actionLayout.setVisibility(View.VISIBLE);

        actionPositive.setVisibility(View.VISIBLE);
        actionPositive.setText(R.string.action_rerequest_verification_mail);

        actionNegative.setVisibility(View.VISIBLE);
        actionNegative.setText(android.R.string.cancel);
    }

    @Override
    public void showUserConfirmationMessage() {
        help.setText(R.string.login_user_confirmation_help);

        email.setVisibility(View.GONE);
        email.setText(null);

        // Only the action layout is hidden here, and the buttons keep whatever visibility the
        // previous state gave them.
        actionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showUserRejectedMessage() {
        help.setText(R.string.login_user_rejected_help);

        email.setVisibility(View.GONE);
        email.setText(null);

        actionLayout.setVisibility(View.VISIBLE);

        actionPositive.setVisibility(View.VISIBLE);
        // Rejected state: one button labelled for contacts, whose effect the presenter's
        // positiveAction decides.
        actionPositive.setText(R.string.action_contacts);

        actionNegative.setVisibility(View.GONE);
    }

    @Override
    public String getEmail() {
        // Leading and trailing whitespace is trimmed before the presenter validates the address.
        return email.getText().toString().trim();
    }

    @Override
    public void showEmailError() {
        email.setError(getString(R.string.message_validation_error_email));
    }

    @Override
    public void showSendError() {
        // Skipped once the view is gone, because a Snackbar needs a view to attach to.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_message_sent_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.login_action_positive)
    public void onPositiveAction() {
        presenter.positiveAction();
    }


    @OnClick(R.id.login_action_negative)
    public void onNegativeAction() {
        presenter.negativeAction();
    }

    @OnTextChanged(R.id.login_email)
    public void onEmailChanged() {
        // Any edit removes the error that showEmailError set.
        email.setError(null);
    }

    public void onCloseAttempt(final CloseAttemptCallback callback) {
        if (!presenter.hasInput()) {
            // With no input there is nothing to lose, so the screen closes without asking.
            callback.close();
        } else {
            // The builder keeps the default cancelable setting, so closing the dialog with back or
            // an outside touch calls neither callback.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.message_discard_input)
                    .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.close();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.abortClose();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Implemented by the caller of onCloseAttempt; each dialog button calls exactly one of these
     * methods.
     */
    public interface CloseAttemptCallback {
        void close();

        void abortClose();
    }
}

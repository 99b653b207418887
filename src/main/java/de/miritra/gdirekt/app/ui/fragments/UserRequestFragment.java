/*
 * Base screen for sending a text request with attachments, exposing its bound text field, send
 * button and attachment list to a presenter through the UserRequestView methods. A tap on send is
 * passed to the presenter returned by getPresenter, which subclasses supply. The presenter then
 * reads getContent and calls back to disable or enable input and to show errors.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.design.widget.Snackbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.presenters.UserRequestPresenter;
import de.miritra.gdirekt.app.ui.views.CreateAttachmentListView;
import de.miritra.gdirekt.app.ui.views.UserRequestView;
import de.miritra.gdirekt.app.ui.views.VerticalAttachmentListView;

/**
 * Display a text field, a send button and attachment list.
 */
public abstract class UserRequestFragment extends CreateAttachmentFragment implements
        CreateAttachmentListView.OnPhotoAddClickListener,
        CreateAttachmentListView.OnPhotoLongPressListener,
        UserRequestView,
        VerticalAttachmentListView.OnAttachmentDetailClickListener {

    @Bind(R.id.request_content)
    EditText content;
    @Bind(R.id.request_send)
    Button send;
    @Bind(R.id.request_attachments)
    CreateAttachmentListView attachments;

    @Override
    protected CreateAttachmentListView getAttachmentList() {
        return attachments;
    }

    /**
     * Surrounding whitespace is trimmed, so text made only of spaces yields an empty string.
     */
    @Override
    public String getContent() {
        return content.getText().toString().trim();
    }

    /**
     * The three inputs are switched off together and switched back on together by enableInput.
     */
    @Override
    public void disableInput() {
        content.setEnabled(false);
        send.setEnabled(false);
        attachments.setEnabled(false);
    }

    @Override
    public void enableInput() {
        content.setEnabled(true);
        send.setEnabled(true);
        attachments.setEnabled(true);
    }

    @Override
    public void showContentError() {
        content.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showSendError() {
        // The snackbar is skipped when the fragment's view is not yet created or has already been
        // destroyed, since Snackbar.make needs a view to attach to.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_message_sent_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.request_send)
    public void onSendClick() {
        getPresenter().send();
    }

    /**
     * Subclasses decide which UserRequestPresenter handles the send click.
     */
    protected abstract UserRequestPresenter getPresenter();
}

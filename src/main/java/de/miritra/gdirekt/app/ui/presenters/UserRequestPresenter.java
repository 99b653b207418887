/*
 * Gives request screens a shared send flow. It reads the content, lets the subclass build and
 * validate a request with the current attachments, disables input, and sends the request through
 * the subclass. On success a new message id is created and attachments are cleaned up before the
 * topic list opens. On error, input is re-enabled so the user can retry.
 */
package de.miritra.gdirekt.app.ui.presenters;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.output.UserRequest;
import de.miritra.gdirekt.app.ui.views.UserRequestView;
import de.miritra.gdirekt.app.utils.ValidationUtils;

import java.util.List;

public abstract class UserRequestPresenter<ModelType extends UserRequest, ViewType extends UserRequestView> extends CreateAttachmentPresenter<ViewType> {
    public void send() {
        String content = view.getContent();
        // The request is built before validation, so createUserRequest must handle empty or null
        // content.
        ModelType request = createUserRequest(content, getAttachments());

        // The non-short-circuit & runs both validations, so content and request errors appear
        // together.
        if (!(validateContent(content) & validateUserRequest(request)))
            return;

        // Input stays disabled until a callback arrives. onSend leaves it disabled because the
        // screen navigates away.
        view.disableInput();

        sendUserRequestToServer(request, new UserRequestCallback() {
            @Override
            public void onSend() {
                // These run even if the view has gone, so the draft state resets whenever the send
                // succeeded.
                createNewMessageId();
                cleanUpAttachments();

                if (view != null) {
                    view.showSendSuccess();

                    navigator.openTopicListActivity(true);
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.showSendError();
                    view.enableInput();
                }
            }
        });
    }

    @Override
    public boolean hasInput() {
        // True when the parent's check is true, or when the view is attached and its content has
        // text.
        return super.hasInput() || (view != null && ValidationUtils.hasText(view.getContent()));
    }

    private boolean validateContent(String content) {
        boolean valid = true;

        if (!ValidationUtils.hasText(content)) {
            view.showContentError();

            valid = false;
        }

        return valid;
    }

    protected abstract boolean validateUserRequest(ModelType request);
    protected abstract ModelType createUserRequest(String content, List<Attachment> attachments);
    protected abstract void sendUserRequestToServer(ModelType request, UserRequestCallback callback);

    /**
     * Reports the outcome of sendUserRequestToServer. The send flow expects one of the two calls
     * per request.
     */
    protected interface UserRequestCallback {
        void onSend();
        void onError();
    }
}

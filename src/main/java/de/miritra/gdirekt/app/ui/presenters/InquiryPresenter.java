/*
 * Sends a free-text inquiry with attachments through the UserRequestPresenter base. Each Inquiry
 * carries the text, the attachments and the contact id set through setContactId, and it passes
 * validation unconditionally. Sending goes through InquiryRepository, with its callbacks passed on
 * to the base's callback.
 */
package de.miritra.gdirekt.app.ui.presenters;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.output.Inquiry;
import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;
import de.miritra.gdirekt.app.ui.views.UserRequestView;

import java.util.List;

import javax.inject.Inject;

public class InquiryPresenter extends UserRequestPresenter<Inquiry, UserRequestView> {

  @Inject
  InquiryRepository inquiryRepository;

  /**
   * Contact the inquiry is addressed to; stays 0 unless setContactId is called.
   */
  private long contactId;

  @Inject
  public InquiryPresenter() {
      super();
      contactId = 0;
  }

  @Override
  protected Inquiry createUserRequest(String text, List<Attachment> attachments) {
    // The id is read when the request is built, so setContactId must be called before sending for
    // it to take effect.
    return new Inquiry(text, attachments, this.contactId);
  }

  @Override
  protected boolean validateUserRequest(Inquiry userRequest) {
    // No checks here; every inquiry built by createUserRequest is accepted.
    return true;
  }

  @Override
  protected void sendUserRequestToServer(Inquiry userRequest, UserRequestCallback callback) {
      inquiryRepository.sendInquiry(userRequest, new InquiryRepository.Callback() {
        @Override
        public void onSend() {
          callback.onSend();
        }

        @Override
        public void onError() {
          callback.onError();
        }
      });
  }

  public void setContactId(long contactId) {
    this.contactId = contactId;
  }
}

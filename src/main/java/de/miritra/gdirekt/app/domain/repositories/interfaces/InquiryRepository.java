/*
 * Sends one Inquiry and reports the result through Callback as onSend or onError.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.output.Inquiry;

public interface InquiryRepository {
    void sendInquiry(Inquiry inquiry, final Callback callback);

    interface Callback {
        void onSend();
        void onError();
    }
}

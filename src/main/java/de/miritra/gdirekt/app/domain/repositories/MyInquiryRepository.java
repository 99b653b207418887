/*
 * Sends an inquiry with its attachments to the server through a Retrofit service and reports the
 * outcome through the caller's callback. sendInquiry checks and stores the callback.
 * sendInquiryToServer copies it into a final local before building the multipart maps, so the
 * response handler answers the callback of the request that started it. A successful post also
 * starts a synchronization.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.output.Inquiry;
import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.rest_service.InquiryRestService;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.NamedTypedFile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class MyInquiryRepository implements InquiryRepository {
    /**
     * Hands the callback to the request being sent; each request answers its own callback.
     */
    private InquiryRepository.Callback callback;
    /**
     * All three dependencies are Lazy, so the REST adapter, the attachment utilities and the
     * synchronization repository are only resolved once an inquiry is actually sent.
     */
    private Lazy<SynchronizationRepository> synchronizationRepository;
    private Lazy<AttachmentUtils> attachmentUtils;
    private Lazy<RestAdapter> restAdapter;

    @Inject
    public MyInquiryRepository(Lazy<SynchronizationRepository> synchronizationRepository, Lazy<AttachmentUtils> attachmentUtils, Lazy<RestAdapter> restAdapter) {
        this.synchronizationRepository = synchronizationRepository;
        this.attachmentUtils = attachmentUtils;
        this.restAdapter = restAdapter;
    }

    @Override
    public void sendInquiry(Inquiry inquiry, Callback callback) {
        // Rejecting null up front matters because the response handlers call the callback without
        // checking it.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }
        this.callback = callback;

        sendInquiryToServer(inquiry);
    }

    private void sendInquiryToServer(Inquiry inquiry) {
        final InquiryRepository.Callback requestCallback = callback;
        // A new service proxy is created for every inquiry; nothing is kept between sends.
        InquiryRestService restService = restAdapter.get().create(InquiryRestService.class);
        // create attachment map
        Map<String, TypedFile> attachmentFileMap = new HashMap<>();
        Map<String, String> attachmentIdMap = new HashMap<>();
        // Both maps use the same index i, so the server can pair each id with its file: the second
        // attachment gives the keys attachments[1][id] and attachments[1][file]. Locale.US keeps
        // the digits ASCII whatever the device locale. An inquiry with no attachments sends two
        // empty maps.
        for (int i = 0; i < inquiry.getAttachments().size(); i++) {
            Attachment attachment = inquiry.getAttachments().get(i);
            attachmentIdMap.put(String.format(Locale.US, "attachments[%d][id]", i), attachment.getId().toString());
            attachmentFileMap.put(String.format(Locale.US, "attachments[%d][file]", i), NamedTypedFile.createFromLocalAttachment(attachment, attachmentUtils.get()));
        }

        // A contact id of zero or less is passed as null instead of the number.
        restService.postInquiry(
                inquiry.getContent(),
                attachmentIdMap,
                attachmentFileMap,
                inquiry.getContactId() > 0 ? inquiry.getContactId() : null,
                new retrofit.Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        requestCallback.onSend();
                        //trigger synchronization
                        synchronizationRepository.get().synchronize(null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        requestCallback.onError();
                    }
                }
        );
    }
}

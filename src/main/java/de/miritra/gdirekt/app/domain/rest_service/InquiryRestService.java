/*
 * Posts an inquiry as multipart content. Attachment ids and files each add one part per map entry,
 * and contactId is sent as its own part; the empty result reaches the callback asynchronously.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.mime.TypedFile;

public interface InquiryRestService {
    @Multipart
    @POST("/inquiries")
    void postInquiry(@Part("content") String content, @PartMap Map<String, String> attachmentIds, @PartMap Map<String, TypedFile> attachmentFiles, @Part("contactId") Long contactId, Callback<Void> cb);
}

/*
 * Posts a message to a topic as a multipart request. The topic id goes in the path, the message id
 * and content go as parts, and every entry of both maps becomes one further part, files and
 * attachment ids alike.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import java.util.Map;
import java.util.UUID;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface ConversationRestService {
    @Multipart
    @POST("/topics/{topicId}/messages")
    void postMessage(@Path("topicId") UUID topicId, @Part("id") String id, @Part("content") String content, @PartMap Map<String, TypedFile> attachmentFiles, @PartMap Map<String, String> attachmentIds, Callback<Void> cb);
}

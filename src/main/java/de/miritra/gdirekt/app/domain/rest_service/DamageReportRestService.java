/*
 * Sends a damage report as one multipart POST. The category id and text are fixed parts, while
 * each entry of the two maps adds a part for an attachment id or an attachment file; the result
 * arrives asynchronously.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.mime.TypedFile;

public interface DamageReportRestService {
    @Multipart
    @POST("/damage-reports")
    void postDamageReport(@Part("categoryId") long categoryId, @Part("content") String content, @PartMap Map<String, String> attachmentIds, @PartMap Map<String, TypedFile> attachmentFiles, Callback<Void> cb);
}

/*
 * Retrofit endpoint that posts a recall for one contact id and answers asynchronously with no
 * body.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ContactRestService {
    @POST("/contacts/{contactId}/recall")
    void postRecall(@Path("contactId") long contactId, Callback<Void> cb);
}

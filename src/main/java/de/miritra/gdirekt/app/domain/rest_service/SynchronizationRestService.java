/*
 * Fetches a Synchronization from the sync endpoint. The timestamp is sent as a query parameter,
 * and the parsed result is delivered asynchronously to the callback.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import de.miritra.gdirekt.app.domain.models.input.Synchronization;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SynchronizationRestService {
    @GET("/sync")
    void getSync(@Query("timestamp") Long timestamp, Callback<Synchronization> cb);
}

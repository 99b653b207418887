/*
 * Retrofit endpoints for push registration. postPush sends the device as the request body and
 * blocks the calling thread until the response arrives, so it must not run on the main thread.
 * Reactivation and deactivation address one install id and tag in the path and report back through
 * callbacks.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import de.miritra.gdirekt.app.domain.models.output.Device;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PushRestService {
    /**
     * Synchronous, so Retrofit needs a return type here.
     */
    @POST("/push")
    Response postPush(@Body Device device);

    @POST("/push/{installId}/{tag}/reactivate")
    void reactivatePush(@Path("installId") String installId, @Path("tag") String tag, Callback<Void> cb);

    @POST("/push/{installId}/{tag}/deactivate")
    void deactivatePush(@Path("installId") String installId, @Path("tag") String tag, Callback<Void> cb);
}

/*
 * Posts the email as a form-encoded field to the login endpoint and delivers the reply, parsed
 * into a Login, to the callback.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import de.miritra.gdirekt.app.domain.models.input.Login;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UserLoginRestService {
    @FormUrlEncoded
    @POST("/user/login")
    void postUserLogin(@Field("email") String email, Callback<Login> cb);
}

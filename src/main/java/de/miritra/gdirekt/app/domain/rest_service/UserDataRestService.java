/*
 * Uploads the user's profile in one multipart POST. Each personal field becomes its own text part
 * and salutation is sent as a Boolean part. The picture travels as a file part, and the outcome is
 * delivered to the callback.
 */
package de.miritra.gdirekt.app.domain.rest_service;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface UserDataRestService {
    @Multipart
    @POST("/user")
    void postUserData(@Part("salutation") Boolean salutation, @Part("title") String title, @Part("firstName") String firstName, @Part("lastName") String lastName, @Part("email") String email, @Part("phone") String phone, @Part("street") String street, @Part("houseNumber") String houseNumber, @Part("postalCode") String postalCode, @Part("city") String city, @Part("membershipNumber") String membershipNumber, @Part("picture") TypedFile picture, Callback<Void> cb);
}

/*
 * Asks the server whether an email address belongs to a registered user and tells the caller which
 * path to take: a login mail, registration, or an error. The REST adapter arrives by field
 * injection after construction, so checkUserLogin must not run before the members injector has set
 * it. The service proxy is then built on first use and reused.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.input.Login;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;
import de.miritra.gdirekt.app.domain.rest_service.UserLoginRestService;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyLoginRepository implements LoginRepository {
    @Inject
    Lazy<RestAdapter> restAdapter;
    private Callback callback;
    private UserLoginRestService restService;

    @Inject
    public MyLoginRepository() {}

    @Override
    public void checkUserLogin(String email, final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }
        // Each request answers the callback it was started with.
        this.callback = callback;
        ensureRestService();

        restService.postUserLogin(email, new retrofit.Callback<Login>() {
            @Override
            public void success(Login login, Response response) {
                // The server's Login answer picks the branch between sending a login mail and
                // asking for registration.
                if (login.isRegistered()) {
                    callback.onLoginMail();
                } else {
                    callback.onRegistrationNecessary();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any RetrofitError, whether from the network, an HTTP status or conversion, ends
                // up here.
                callback.onError();
            }
        });
    }

    private void ensureRestService() {
        if (restService == null) {
            // Lazy.get() resolves the adapter only here, the first time a request is made.
            restService = restAdapter.get().create(UserLoginRestService.class);
        }
    }
}

/*
 * Sends the user's profile and optional picture to the server, keeps the profile in
 * LocalDataRepository, and derives a LoginState from the stored profile and the verification flag.
 * Dependencies arrive by field injection after the empty constructor runs. RestAdapter and
 * BitmapUtils are Lazy, so they are only fetched on the first upload. On a successful upload the
 * profile is stored, and a user who was logged out gets the submitted email recorded as awaiting
 * verification.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.domain.rest_service.UserDataRestService;
import de.miritra.gdirekt.app.utils.BitmapUtils;

import java.io.File;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class MyUserDataRepository implements UserDataRepository {

    @Inject
    Lazy<RestAdapter> restAdapter;
    @Inject
    Lazy<BitmapUtils> bitmapUtils;
    @Inject
    LocalDataRepository localDataRepository;

    /**
     * Overwritten by each saveUserData call. sendUserDataToServer copies it into a local so the
     * response reaches the callback that started the request.
     */
    private Callback callback;

    @Inject
    public MyUserDataRepository() {
    }

    @Override
    public void saveUserData(UserData userData, File picture, Callback callback) {
        // Null is rejected up front because both response handlers call the callback without a
        // null check.
        if (callback == null)
            throw new IllegalArgumentException("Callback can't be null");

        this.callback = callback;
        sendUserDataToServer(userData, picture);
    }

    @Override
    public UserData loadUserData() {
        return localDataRepository.getUserData();
    }

    @Override
    public void updateUserData(UserData userData) {
        localDataRepository.setUserData(userData);
    }

    @Override
    public String getVerificationEmail() {
        return localDataRepository.getVerificationEmail();
    }

    @Override
    public void setVerificationEmail(String email) {
        localDataRepository.setVerificationEmail(email);
        // The pending flag follows the email: setting an email marks verification pending, and
        // null clears it.
        localDataRepository.setVerificationPending(email != null);
    }

    @Override
    public LoginState getLoginState() {
        UserData userData = localDataRepository.getUserData();
        boolean verificationPending = localDataRepository.isVerificationPending();

        // The order of checks matters. With no profile and no pending verification the result is
        // LOGGED_OUT, and a pending flag wins over any profile. Past that point the profile is
        // non-null, so the isConfirmed checks cannot fail on null. A null isConfirmed gives
        // USER_CONFIRMATION, true gives LOGGED_IN, and false gives REJECTED.
        if (userData == null && !verificationPending) {
            return LoginState.LOGGED_OUT;
        } else if (verificationPending) {
            return LoginState.EMAIL_VERIFICATION;
        } else if (userData.isConfirmed() == null) {
            return LoginState.USER_CONFIRMATION;
        } else if (userData.isConfirmed()) {
            return LoginState.LOGGED_IN;
        } else {
            return LoginState.REJECTED;
        }
    }

    private void sendUserDataToServer(final UserData userData, File picture) {
        final Callback requestCallback = callback;
        final UserDataRestService restService = restAdapter.get().create(UserDataRestService.class);

        TypedFile typedPicture = null;
        if (picture != null) {
            // The upload's MIME type comes from BitmapUtils' image detail for the file. With no
            // picture, null is sent in its place.
            typedPicture = new TypedFile(bitmapUtils.get().getImageDetail(picture).mimeType, picture);
        }

        restService.postUserData(userData.getSalutation(), userData.getTitle(),
                userData.getFirstName(), userData.getLastName(), userData.getEmail(), userData.getPhone(),
                userData.getStreet(), userData.getHouseNumber(), userData.getPostalCode(), userData.getCity(),
                userData.getMembershipNumber(), typedPicture, new retrofit.Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        // The state is checked before the new profile is stored. A first
                        // submission from LOGGED_OUT therefore moves to EMAIL_VERIFICATION, while
                        // later edits leave the verification state alone.
                        if (getLoginState() == LoginState.LOGGED_OUT) {
                            setVerificationEmail(userData.getEmail());
                        }

                        // The submitted object is stored, since the server's reply carries no
                        // body.
                        localDataRepository.setUserData(userData);

                        requestCallback.onSaved();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        requestCallback.onError();
                    }
                });
    }
}

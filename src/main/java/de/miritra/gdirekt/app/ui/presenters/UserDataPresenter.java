/*
 * Drives a profile form. On initialize it loads the stored user data from the repository into the
 * view and picks which picture to show. It then validates the edited fields and saves them, with
 * an optional new picture. A picked bitmap is scaled and written to a temporary internal file,
 * which the picture field holds. That file is renamed over the stored picture file only after the
 * repository reports a successful save, and then the screen is left. done, hasInput, setPicture
 * and openPhotoDialog use the view without a null check, so it must be attached when they are
 * called.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.UserDataView;
import de.miritra.gdirekt.app.utils.BitmapUtils;
import de.miritra.gdirekt.app.utils.FileUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;
import de.miritra.gdirekt.app.utils.Utilities;
import de.miritra.gdirekt.app.utils.ValidationUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class UserDataPresenter extends BasePresenter<UserDataView> {
    @Inject
    Context context;

    @Inject
    Navigator navigator;

    @Inject
    FileUtils fileUtils;

    @Inject
    UserDataRepository mUserDataRepository;

    @Inject
    ImageCaptureUtils imageCaptureUtils;

    @Inject
    BitmapUtils bitmapUtils;

    /**
     * Form data built by done and read by sendUserData. It is kept in a field so the save call and
     * its callback can reach it.
     */
    private UserData userData;

    /**
     * Temporary picture chosen in this session, or null when none is pending. It decides whether a
     * save replaces the stored picture.
     */
    private File picture;

    @Inject
    public UserDataPresenter() {
    }

    @Override
    public void initialize() {
        super.initialize();
        loadUserData();
    }

    // initialisation

    private void loadUserData() {
        // Reads into a local that shadows the userData field, so the loaded data never becomes the
        // data sent on save.
        UserData userData = mUserDataRepository.loadUserData();

        if (view != null) {
            // populate edittexts
            view.renderUserData(userData);

            // show picture if downloaded/uploaded
            if (userData != null && ValidationUtils.hasText(userData.getPicture())) {
                // A picture name in the stored data wins over a local file and is turned into a
                // URL for display.
                view.showPicture(Utilities.getUserPictureUrl(userData.getPicture()));
            } else if (getPictureFile().exists()) {
                view.showPicture(getPictureFile());
            } else {
                // The cast selects the File overload of showPicture for the null argument.
                view.showPicture((File) null);
            }
        }
    }

    // actions

    private boolean isValid(Boolean salutation, String firstName, String lastName, String email, String phone,
                            String street, String houseNumber, String postalCode, String city) {
        // Every check runs even after a failure, so all field errors show at once. Title and
        // membership number are not checked.
        boolean ret = true;

        if (salutation == null) {
            view.showSalutationError();
            ret = false;
        }

        if (!ValidationUtils.hasText(firstName)) {
            view.showFirstNameError();
            ret = false;
        }

        if (!ValidationUtils.hasText(lastName)) {
            view.showLastNameError();
            ret = false;
        }

        if (!ValidationUtils.isEmailAddress(email, true)) {
            view.showEmailError();
            ret = false;
        }

        if (!ValidationUtils.hasText(phone)) {
            view.showPhoneError();
            ret = false;
        }

        if (!ValidationUtils.hasText(street)) {
            view.showStreetError();
            ret = false;
        }

        if (!ValidationUtils.startsWithNumber(houseNumber, true)) {
            view.showHouseNumberError();
            ret = false;
        }

        if (!ValidationUtils.hasText(postalCode)) {
            view.showPostalCodeError();
            ret = false;
        }

        if (!ValidationUtils.hasText(city)) {
            view.showCityError();
            ret = false;
        }

        return ret;
    }

    public void done() {
        Boolean salutation = view.getSalutation();
        String title = view.getTitle();
        String firstName = view.getFirstName();
        String lastName = view.getLastName();
        String email = view.getEmail();
        String phone = view.getPhone();
        String street = view.getStreet();
        String houseNumber = view.getHouseNumber();
        String postalCode = view.getPostalCode();
        String city = view.getCity();
        String membershipNumber = view.getMembershipNumber();

        if (isValid(salutation, firstName, lastName, email, phone, street, houseNumber, postalCode, city)) {
            // The first constructor argument is left null. Title and membership number are taken
            // as entered.
            userData = new UserData(null, salutation, title, firstName, lastName, email, phone, street,
                    houseNumber, postalCode, city, membershipNumber);
            // Only reached when validation passes. On failure the view already shows the errors
            // and nothing is saved.
            sendUserData();
        }
    }

    public boolean hasInput() {
        boolean result = true;

        UserData userData = mUserDataRepository.loadUserData();

        if (userData == null) {
            // Without stored data, the form is compared against empty strings and a null
            // salutation.
            userData = new UserData(null, null, "", "", "", "", "", "", "", "", "", "");
        }

        // Any mismatch leaves result true. When every field matches, the result is whether a new
        // picture is pending. Example: unchanged fields with picture null gives false, while a
        // changed city gives true. Title, names and membership number go through nonNull, so a
        // null stored value matches an empty field.
        result = view.getSalutation() == userData.getSalutation()
                    && nonNull(userData.getTitle()).equals(view.getTitle())
                    && nonNull(userData.getFirstName()).equals(view.getFirstName())
                    && nonNull(userData.getLastName()).equals(view.getLastName())
                    && userData.getEmail().equals(view.getEmail())
                    && userData.getPhone().equals(view.getPhone())
                    && userData.getStreet().equals(view.getStreet())
                    && userData.getHouseNumber().equals(view.getHouseNumber())
                    && userData.getPostalCode().equals(view.getPostalCode())
                    && userData.getCity().equals(view.getCity())
                    && nonNull(userData.getMembershipNumber()).equals(view.getMembershipNumber())
                ? picture != null : result;
        return result;
    }

    //region picture functions

    public void setPicture(Bitmap bitmap) {
        File picture = getTemporaryPictureFile();

        // Scales to a fixed 256 by 256 pixels with filtering, ignoring the aspect ratio.
        Bitmap resizedBitmap = bitmap != null ? Bitmap.createScaledBitmap(bitmap, 256, 256, true) : null;

        // A null bitmap short-circuits past saving. On a null bitmap or a failed save, the earlier
        // temporary file is deleted and the pending picture dropped.
        if (bitmap == null || !bitmapUtils.saveBitmap(resizedBitmap, picture)) {
            cleanUpPicture();
            this.picture = null;

            view.showPicture((File) null);
        } else {
            this.picture = picture;

            view.showPicture(picture);
        }
    }

    /**
     * Deletes the pending temporary file but keeps the field set. Callers that want no pending
     * picture must also clear it, as setPicture does.
     */
    public void cleanUpPicture() {
        if (picture != null && picture.exists()) {
            picture.delete();
        }
    }

    public void openPhotoDialog() {
        // Gallery intents form the base list. Camera intents are inserted at index 0 so they come
        // first.
        List<Intent> allIntents = imageCaptureUtils.getGalleryIntents();
        File cameraFile = null;

        if (imageCaptureUtils.canCaptureImages()) {
            cameraFile = imageCaptureUtils.getFileForImageCapture();

            // With no file to capture into, no dialog is shown at all, even if gallery intents
            // exist.
            if (cameraFile == null) {
                view.showStorageError();

                return;
            }

            allIntents.addAll(0, imageCaptureUtils.getCameraIntents(cameraFile));
        }

        // The list is empty when there are no gallery intents and capture is not possible.
        if (allIntents.size() == 0) {
            view.showNoPictureSourceError();
        } else {
            // cameraFile is still null here when capture is not possible.
            view.showPickPictureSourceDialog(allIntents, cameraFile);
        }
    }

    //endregion

    //region helpers

    private void sendUserData() {
        File pictureFile;

        // A pending temporary picture takes precedence over the stored one.
        if (picture != null) {
            pictureFile = picture;
        } else {
            pictureFile = getPictureFile();
        }

        // A file that does not exist is passed as null, so saving works without any picture.
        mUserDataRepository.saveUserData(userData, pictureFile.exists() ? pictureFile : null, new UserDataRepository.Callback() {
            @Override
            public void onSaved() {
                // The stored file is replaced only when a new picture was picked. Deleting first
                // frees the target name for renameTo.
                if (picture != null && picture != getPictureFile()) {
                    // delete old picture and rename
                    getPictureFile().delete();

                    picture.renameTo(getPictureFile());
                }

                // Cleared so the renamed file is not treated as pending again.
                picture = null;

                navigator.returnToMainActivity();
            }

            @Override
            public void onError() {
                // The view may be detached by the time the callback runs.
                if (view != null) {
                    view.showSaveError();
                }
            }
        });
    }

    private File getPictureFile() {
        // Both files use fixed names in internal storage, so there is one stored picture and one
        // temporary picture.
        return fileUtils.getInternalFile("user");
    }

    private File getTemporaryPictureFile() {
        return fileUtils.getInternalFile("userTemp");
    }

    private String nonNull(String input) {
        return input == null ? "" : input;
    }

    //endregion
}

/*
 * Declares what a profile form screen must support: showing stored user data, reading each field
 * back, and flagging invalid fields one at a time. It also covers choosing a picture from a source
 * dialog that comes with a prepared camera output file.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Intent;

import de.miritra.gdirekt.app.domain.models.UserData;

import java.io.File;
import java.util.List;

public interface UserDataView extends BaseView {
    void renderUserData(UserData userData);

    void showStorageError();

    void showNoPictureSourceError();

    void showPickPictureSourceDialog(List<Intent> intents, File cameraImageOutput);

    /**
     * The picture can come from a local File or, through the String overload, from a URL.
     */
    void showPicture(File picture);

    void showPicture(String url);

    void showEmailError();

    void showFirstNameError();

    void showLastNameError();

    void showStreetError();

    void showHouseNumberError();

    void showPostalCodeError();

    void showCityError();

    void showSaveError();

    void showPhoneError();

    /**
     * Boxed Boolean, so callers must handle a null salutation as well as true and false.
     */
    Boolean getSalutation();

    String getTitle();

    String getFirstName();

    String getLastName();

    String getStreet();

    String getHouseNumber();

    String getCity();

    String getPostalCode();

    String getEmail();

    String getPhone();

    String getMembershipNumber();

    void showSalutationError();
}

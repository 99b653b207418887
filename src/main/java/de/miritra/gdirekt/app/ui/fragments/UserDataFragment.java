/*
 * Shows a form for a user's personal and address data plus a profile picture, and serves as the
 * view for UserDataPresenter. The presenter reads input through the trimmed getters and sends
 * data, field errors and pictures back through the render and show methods. It is driven by the
 * lifecycle callbacks: setView and initialize when the view is created, resume and pause,
 * saveState and loadState, and destroy when the view goes away. Picking a picture is a chain: the
 * presenter asks for a source chooser, the picked app answers in onActivityResult under request
 * code 1, and the image goes into a square crop dialog whose bitmap returns to the presenter. If
 * reading the image fails with an access error on API 23 or higher, the uri is kept in importFile,
 * storage permission is requested under code 2, and a grant retries the crop. cameraFile and
 * importFile survive recreation through the saved instance state.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.SalutationSpinnerAdapter;
import de.miritra.gdirekt.app.ui.presenters.UserDataPresenter;
import de.miritra.gdirekt.app.ui.views.UserDataView;
import de.miritra.gdirekt.app.utils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.inject.Inject;

public class UserDataFragment extends BaseFragment implements UserDataView {

    /**
     * Injected in onAttach, so it is set before onCreate and onViewCreated use it.
     */
    @Inject
    UserDataPresenter presenter;

    /**
     * These view fields are filled by UserDataFragment$$ViewBinder.bind and nulled by unbind.
     * Outside that window they are null.
     */
    @Bind(R.id.user_picture)
    ImageView picture;
    @Bind(R.id.user_salutation)
    Spinner salutation;
    @Bind(R.id.user_title)
    EditText title;
    @Bind(R.id.user_first_name)
    EditText firstName;
    @Bind(R.id.user_last_name)
    EditText lastName;
    @Bind(R.id.user_email)
    EditText email;
    @Bind(R.id.user_phone)
    EditText phone;
    @Bind(R.id.user_street)
    EditText street;
    @Bind(R.id.user_house_number)
    EditText houseNumber;
    @Bind(R.id.user_postal_code)
    EditText postalCode;
    @Bind(R.id.user_city)
    EditText city;
    @Bind(R.id.user_membership_number)
    EditText membershipNumber;

    /**
     * Each layout wraps one input and carries that input's validation error text.
     */
    @Bind(R.id.user_title_layout)
    TextInputLayout titleLayout;
    @Bind(R.id.user_first_name_layout)
    TextInputLayout firstNameLayout;
    @Bind(R.id.user_last_name_layout)
    TextInputLayout lastNameLayout;
    @Bind(R.id.user_email_layout)
    TextInputLayout emailLayout;
    @Bind(R.id.user_phone_layout)
    TextInputLayout phoneLayout;
    @Bind(R.id.user_street_layout)
    TextInputLayout streetLayout;
    @Bind(R.id.user_house_number_layout)
    TextInputLayout houseNumberLayout;
    @Bind(R.id.user_postal_code_layout)
    TextInputLayout postalCodeLayout;
    @Bind(R.id.user_city_layout)
    TextInputLayout cityLayout;
    @Bind(R.id.user_membership_number_layout)
    TextInputLayout membershipNumberLayout;

    /**
     * Used only to read an image's width and height when sizing the crop dialog.
     */
    @Inject
    BitmapUtils bitmapUtils;

    /**
     * Created in onViewCreated. getSalutation and renderUserData depend on it, so they fail if
     * called before the view exists.
     */
    private SalutationSpinnerAdapter salutationAdapter;
    /**
     * Capture target handed over by the presenter in showPickPictureSourceDialog. onActivityResult
     * uses it to detect a camera result, and the crop dialog's buttons delete it. It is saved in
     * the instance state because the fragment may be recreated while the camera app runs.
     */
    private File cameraFile = null;
    /**
     * Uri that could not be read without storage permission. It waits here for
     * onRequestPermissionsResult and is reset to null once an image loads.
     */
    private Uri importFile = null;
    /**
     * Set only for the register variant. It prefills the email field.
     */
    private String registerEmail = null;

    /**
     * The profile variant has no arguments, so registerEmail stays null and the email field is not
     * prefilled.
     */
    public static UserDataFragment newProfileInstance() {
        return new UserDataFragment();
    }

    /**
     * The "registerEmail" key must match the one onCreate reads back.
     */
    public static UserDataFragment newRegisterInstance(String registerEmail) {
        UserDataFragment f = new UserDataFragment();
        Bundle args = new Bundle();
        args.putString("registerEmail", registerEmail);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getFragmentLayout() {
        // Both the profile and register variants use this one layout.
        return R.layout.fragment_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for newProfileInstance, so the guard avoids a
        // NullPointerException there.
        if (getArguments() != null) {
            registerEmail = getArguments().getString("registerEmail");
        }
        // These keys must match the ones written in onSaveInstanceState. A fresh start leaves both
        // picture fields null.
        if (savedInstanceState != null) {
            importFile = savedInstanceState.getParcelable("importFile");
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
    }

    /**
     * The host activity must be a ScopeActivity, otherwise the cast throws ClassCastException.
     * Injection here happens before every other callback that uses presenter or bitmapUtils.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ScopeActivity)getActivity()).component().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefill only on first creation. On recreation the restored text, possibly edited by the
        // user, is kept instead.
        if (savedInstanceState == null && registerEmail != null) {
            email.setText(registerEmail);
        }
        salutationAdapter = new SalutationSpinnerAdapter(getActivity());
        salutation.setAdapter(salutationAdapter);
        // setView comes before initialize so the presenter has a view to render into. loadState
        // runs after initialize, so bundle state is applied last.
        presenter.setView(this);
        presenter.initialize();
        if (savedInstanceState != null) {
            presenter.loadState(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before super, while the bound views still exist.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the presenter pauses before the fragment itself does.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle, so its keys must not clash with "importFile"
        // and "cameraFile".
        presenter.saveState(outState);
        outState.putParcelable("importFile", importFile);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, and cameraFile is left in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Because && binds tighter than ||, this is camera when either (no intent or no
                // action, and the prepared camera file holds data) or the action is
                // ACTION_IMAGE_CAPTURE. Camera apps that write to a given output file often return
                // no data. Gallery picks return their uri in getData().
                boolean isCamera =
                        ((data == null || data.getAction() == null) &&
                                cameraFile != null && cameraFile.length() > 0 ||
                                data != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction()));
                // With no camera result and no data uri, the result is dropped silently. Example:
                // a null intent and an empty cameraFile make isCamera false and skip both
                // branches.
                if (isCamera) {
                    showCropPictureDialog(Uri.fromFile(cameraFile));
                } else if (data != null && data.getData() != null) {
                    showCropPictureDialog(data.getData());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as from an interrupted request, counts as denial. Only index 0 is
        // checked because a single permission is requested.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Retries the crop with the uri stashed when access failed.
                showCropPictureDialog(importFile);
            } else {
                showStorageError();
            }
        }
    }

    @Override
    public Boolean getSalutation() {
        // The adapter maps the selected position to the Boolean that UserDataView expects.
        return salutationAdapter.getSalutation(salutation.getSelectedItemPosition());
    }

    @Override
    public String getTitle() {
        // The getters all trim, so "  Anna " comes back as "Anna" and whitespace-only input comes
        // back as "".
        return title.getText().toString().trim();
    }

    @Override
    public String getFirstName() {
        return firstName.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return lastName.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return email.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phone.getText().toString().trim();
    }

    @Override
    public String getStreet() {
        return street.getText().toString().trim();
    }

    @Override
    public String getHouseNumber() {
        return houseNumber.getText().toString().trim();
    }

    @Override
    public String getPostalCode() {
        return postalCode.getText().toString().trim();
    }

    @Override
    public String getCity() {
        return city.getText().toString().trim();
    }

    @Override
    public String getMembershipNumber() {
        return membershipNumber.getText().toString().trim();
    }

    @Override
    public void renderUserData(UserData userData) {
        if (userData != null) {
            // A null userData leaves the form untouched. The setText calls fire the text watchers,
            // which clear matching errors.
            this.salutation.setSelection(salutationAdapter.getPosition(userData.getSalutation()));
            this.title.setText(userData.getTitle());
            this.firstName.setText(userData.getFirstName());
            this.lastName.setText(userData.getLastName());
            this.email.setText(userData.getEmail());
            this.phone.setText(userData.getPhone());
            this.street.setText(userData.getStreet());
            this.houseNumber.setText(userData.getHouseNumber());
            this.postalCode.setText(userData.getPostalCode());
            this.city.setText(userData.getCity());
            this.membershipNumber.setText(userData.getMembershipNumber());
        }
    }

    @Override
    public void showSalutationError() {
        // getSelectedView() is null when the spinner shows no item; then no error is shown. The
        // error goes on the row's android.R.id.text1, so the adapter's row layout needs that id.
        View selectedView = salutation.getSelectedView();
        if (selectedView != null) {
            TextView name = ButterKnife.findById(selectedView, android.R.id.text1);
            name.setError(getString(R.string.message_validation_error_required));
        }
    }

    @Override
    public void showFirstNameError() {
        // The error stays until the user edits the field, when onFirstNameChanged clears it. The
        // other error methods work the same way.
        this.firstNameLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showLastNameError() {
        this.lastNameLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showEmailError() {
        this.emailLayout.setError(getString(R.string.message_validation_error_email));
    }

    @Override
    public void showPhoneError() {
        this.phoneLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showStreetError() {
        this.streetLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showHouseNumberError() {
        this.houseNumberLayout.setError(getString(R.string.message_validation_error_number));
    }

    @Override
    public void showPostalCodeError() {
        this.postalCodeLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showCityError() {
        this.cityLayout.setError(getString(R.string.message_validation_error_required));
    }

    @Override
    public void showSaveError() {
        // getView() is null before the view is created and after it is destroyed; in those states
        // the message is dropped.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_user_data_save_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPicture(File file) {
        if (file != null) {
            // Picasso caches by location, so the same file with new content would otherwise show
            // the old image.
            Picasso.with(getActivity()).invalidate(file);
            Transformation transformation = new RoundedTransformationBuilder()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .oval(true)
                    .build();
            // fit() delays loading until picture has a measured size, then scales to it. The oval
            // transform makes the image round.
            Picasso.with(getActivity())
                    .load(file)
                    .fit()
                    .transform(transformation)
                    .into(picture);
        } else {
            // With no file, the default user drawable is shown.
            picture.setImageResource(R.drawable.ic_user_picture_big);
        }
    }

    @Override
    public void showPicture(String url) {
        Transformation transformation = new RoundedTransformationBuilder()
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .oval(true)
                .build();
        // Unlike the file variant, nothing is invalidated here, so a cached image for the same url
        // can be reused.
        Picasso.with(getActivity())
                .load(url)
                .fit()
                .transform(transformation)
                .into(picture);
    }

    @Override
    public void showPickPictureSourceDialog(List<Intent> intents, File cameraFile) {
        // A null argument keeps any earlier cameraFile rather than clearing it.
        if (cameraFile != null) {
            this.cameraFile = cameraFile;
        }
        // The last intent becomes the chooser's main entry, and the rest are offered through
        // EXTRA_INITIAL_INTENTS. Example: [camera, gallery] gives gallery as main and camera as an
        // extra entry. The caller's list is modified, and an empty list throws
        // IndexOutOfBoundsException.
        Intent mainIntent = intents.get(intents.size() - 1);
        intents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, getString(R.string.select_image_source));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * Loads the picture into a square crop view inside a dialog. On a load failure it either
     * starts the permission flow or shows an error, and it does not open the dialog.
     */
    private void showCropPictureDialog(Uri uncroppedPicture) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Without a view, no minimum height is set and the layout wraps the crop view.
        if (getView() != null) {
            // Example: a 1000x1600 view gives maxHeight 1384. A 4000x3000 image has ratio 1.333,
            // so ideal = 1000 / 1.333 * 0.865 = 648, and min(648, 1384) sets 648.
            final float sizePercentage = 0.865f;
            int maxHeight = (int) (getView().getHeight()* sizePercentage);
            BitmapUtils.ImageDetail dimens = bitmapUtils.getImageDetail(uncroppedPicture);
            if (dimens != null) {
                float aspectRatio = (float) dimens.width / (float) dimens.height;
                int idealImageHeight = (int) (getView().getWidth() / aspectRatio * sizePercentage);
                layout.setMinimumHeight(Math.min(idealImageHeight, maxHeight));
            } else {
                layout.setMinimumHeight(maxHeight);
            }
        }
        final CropImageView cropView = new CropImageView(getActivity());
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        // The fixed 1:1 ratio keeps the crop square, which matches the 256x256 output taken on OK.
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
        cropView.setGuidelines(0);
        cropView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            // Load failures surface as RuntimeException, so the catch inspects the cause chain.
            cropView.setImageUri(uncroppedPicture);
            // Cleared after a successful load so a later permission result does not reuse a stale
            // uri.
            importFile = null;
        } catch (RuntimeException e) {
            // Only an EACCES FileNotFoundException on API 23 or higher leads to the permission
            // request. Any other failure shows the cannot-access message.
            if (e.getCause() instanceof FileNotFoundException &&
                    e.getCause().getCause() instanceof ErrnoException &&
                    ((ErrnoException)e.getCause().getCause()).errno == OsConstants.EACCES &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // ask for the READ_EXTERNAL_STORAGE permission and try again
                importFile = uncroppedPicture;
                // Passing true allows the rationale dialog. Its OK button calls back with false,
                // so the explanation is shown at most once per attempt.
                requestStoragePermission(true);
                return;
            } else {
                if (getView() != null) {
                    Snackbar.make(getView(), R.string.message_cannot_access_image, Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
        }
        layout.addView(cropView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter receives a 256x256 bitmap rather than a file.
                        Bitmap croppedImage = cropView.getCroppedImage(256, 256);
                        presenter.setPicture(croppedImage);
                        // Both buttons delete cameraFile, even after a gallery pick, because it
                        // may have been prepared for an unused capture. Dismissing the dialog
                        // without a button leaves it on disk.
                        if (cameraFile != null && cameraFile.exists()) {
                            cameraFile.delete();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cameraFile != null && cameraFile.exists()) {
                            cameraFile.delete();
                        }
                        dialog.cancel();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Only reached from the API 23+ branch in showCropPictureDialog. If the permission is already
     * granted it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission(boolean showExplanation) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The rationale shows only when the system reports that one is due, such as after an
            // earlier denial.
            if (showExplanation &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.storage_permission_explanation)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestStoragePermission(false);
                            }
                        })
                        .create()
                        .show();
            } else {
                // The fragment's own requestPermissions routes the result to this fragment's
                // onRequestPermissionsResult under code 2.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    @Override
    public void showStorageError() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_storage_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNoPictureSourceError() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_no_image_source_found, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.done)
    public void onDoneClick() {
        presenter.done();
    }

    @OnClick(R.id.user_picture)
    public void onPictureClick() {
        presenter.openPhotoDialog();
    }

    @OnTextChanged(R.id.user_first_name)
    public void onFirstNameChanged() {
        // Disabling the error after nulling it also removes the space the error text took below
        // the field.
        this.firstNameLayout.setError(null);
        this.firstNameLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_last_name)
    public void onLastNameChanged() {
        this.lastNameLayout.setError(null);
        this.lastNameLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_email)
    public void onEmailChanged() {
        this.emailLayout.setError(null);
        this.emailLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_phone)
    public void onPhoneChanged() {
        this.phoneLayout.setError(null);
        this.phoneLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_street)
    public void onStreetChanged() {
        this.streetLayout.setError(null);
        this.streetLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_house_number)
    public void onHouseNumberChanged() {
        this.houseNumberLayout.setError(null);
        this.houseNumberLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_postal_code)
    public void onPostalCodeChanged() {
        this.postalCodeLayout.setError(null);
        this.postalCodeLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.user_city)
    public void onCityChanged() {
        this.cityLayout.setError(null);
        this.cityLayout.setErrorEnabled(false);
    }

    @OnItemSelected(R.id.user_salutation)
    public void onSalutationSelected(AdapterView<?> parent, int position) {
        // The adapter receives the spinner and the newly selected position.
        salutationAdapter.setSelection(parent, position);
    }

    /**
     * When a button is pressed, the callback gets exactly one of close or abortClose. With no
     * input, close runs at once without onClose, so no picture cleanup happens. Dismissing the
     * dialog any other way calls neither.
     */
    public void onCloseAttempt(final CloseAttemptCallback callback) {
        if (!presenter.hasInput()) {
            // no input data changes, do not ask for confirmation
            callback.close();
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.message_discard_input)
                    .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleanup runs before the host closes, while the presenter is still
                            // available.
                            onClose();
                            callback.close();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.abortClose();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Also public, so a host can clean up the picture without going through the confirmation
     * dialog.
     */
    public void onClose() {
        // clean up picture
        presenter.cleanUpPicture();
    }

    /**
     * The host implements this to learn whether onCloseAttempt allowed the close or cancelled it.
     */
    public interface CloseAttemptCallback {
        void close();
        void abortClose();
    }

}

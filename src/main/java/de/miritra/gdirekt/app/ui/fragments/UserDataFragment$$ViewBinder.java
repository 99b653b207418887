/*
 * Connects the views of a UserDataFragment's layout to that fragment's fields and callback
 * methods, and later clears those fields again. bind looks up each view id through the ButterKnife
 * Finder and casts it to the field's type. It stores the view on the target and, for most inputs,
 * attaches a listener that forwards to a target method: clicks on the picture and the done view,
 * spinner selection, and text edits in eight input fields. unbind nulls the 22 view fields so the
 * target stops holding views once its hierarchy is gone. Any target code that reads these fields
 * must run after bind and before unbind, or it sees null.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.gdirekt.abgwuppertal.R;

/**
 * Generic over T, so the same binder serves UserDataFragment and any subclass. It keeps no state
 * of its own; everything it touches lives on the target it is given.
 */
public class UserDataFragment$$ViewBinder<T extends UserDataFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the Finder searches in. findRequiredView throws when an id is absent and
     * quotes the description string, so a layout lacking any of these ids cannot be bound at all.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. Each listener is attached before the next lookup
        // overwrites it, and the listeners reach the fragment only through the captured target.
        View view;
        // The description names both the field and the method, so a missing id reports every
        // binding that needed it.
        view = (View) finder.findRequiredView(source, R.id.user_picture, "field 'picture' and method 'onPictureClick'");
        // castView checks the view's type and fails with a message naming the field if the view is
        // not an ImageView.
        target.picture = (ImageView) finder.castView(view, R.id.user_picture, "field 'picture'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // picture source flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view v is ignored; onPictureClick takes no arguments.
                target.onPictureClick();
            }
        });

        // The spinner gets both a field and a selection listener in one lookup.
        view = (View) finder.findRequiredView(source, R.id.user_salutation, "field 'salutation' and method 'onSalutationSelected'");
        target.salutation = (Spinner) finder.castView(view, R.id.user_salutation, "field 'salutation'");
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only parent and position are forwarded; the row view and id are dropped. The
                // fragment passes both on to its salutation adapter.
                target.onSalutationSelected(parent, position);
            }

            // Clearing the selection does nothing here. The salutation value is read later from
            // the spinner's selected position.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // title is bound as a field only, with no watcher. Editing it clears no error, and the
        // fragment shows no title error either.
        view = (View) finder.findRequiredView(source, R.id.user_title, "field 'title'");
        target.title = (EditText) finder.castView(view, R.id.user_title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.user_first_name, "field 'firstName' and method 'onFirstNameChanged'");
        target.firstName = (EditText) finder.castView(view, R.id.user_first_name, "field 'firstName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards anything; the before and after hooks stay empty in every
            // watcher below.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // This fires on every change, including setText calls from renderUserData. Loading
            // data therefore also clears any first-name error.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onFirstNameChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same pattern for the last name: any edit clears that field's error through
        // onLastNameChanged.
        view = (View) finder.findRequiredView(source, R.id.user_last_name, "field 'lastName' and method 'onLastNameChanged'");
        target.lastName = (EditText) finder.castView(view, R.id.user_last_name, "field 'lastName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onLastNameChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The fragment's email prefill via setText in onViewCreated also passes through this
        // watcher and clears any email error.
        view = (View) finder.findRequiredView(source, R.id.user_email, "field 'email' and method 'onEmailChanged'");
        target.email = (EditText) finder.castView(view, R.id.user_email, "field 'email'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Forwards with no arguments; the changed text is read later through getEmail.
                target.onEmailChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Phone, street, house number, postal code and city follow the same watcher pattern. Each
        // calls only its own on...Changed method.
        view = (View) finder.findRequiredView(source, R.id.user_phone, "field 'phone' and method 'onPhoneChanged'");
        target.phone = (EditText) finder.castView(view, R.id.user_phone, "field 'phone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onPhoneChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view = (View) finder.findRequiredView(source, R.id.user_street, "field 'street' and method 'onStreetChanged'");
        target.street = (EditText) finder.castView(view, R.id.user_street, "field 'street'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onStreetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view = (View) finder.findRequiredView(source, R.id.user_house_number, "field 'houseNumber' and method 'onHouseNumberChanged'");
        target.houseNumber = (EditText) finder.castView(view, R.id.user_house_number, "field 'houseNumber'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onHouseNumberChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view = (View) finder.findRequiredView(source, R.id.user_postal_code, "field 'postalCode' and method 'onPostalCodeChanged'");
        target.postalCode = (EditText) finder.castView(view, R.id.user_postal_code, "field 'postalCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onPostalCodeChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view = (View) finder.findRequiredView(source, R.id.user_city, "field 'city' and method 'onCityChanged'");
        target.city = (EditText) finder.castView(view, R.id.user_city, "field 'city'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onCityChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Like title, membershipNumber gets no watcher, and the fragment shows no error for it.
        view = (View) finder.findRequiredView(source, R.id.user_membership_number, "field 'membershipNumber'");
        target.membershipNumber = (EditText) finder.castView(view, R.id.user_membership_number, "field 'membershipNumber'");

        // The ten TextInputLayouts are bound as fields only. The fragment sets their errors in the
        // show...Error methods and clears them in the on...Changed methods.
        view = (View) finder.findRequiredView(source, R.id.user_title_layout, "field 'titleLayout'");
        target.titleLayout = (TextInputLayout) finder.castView(view, R.id.user_title_layout, "field 'titleLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_first_name_layout, "field 'firstNameLayout'");
        target.firstNameLayout = (TextInputLayout) finder.castView(view, R.id.user_first_name_layout, "field 'firstNameLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_last_name_layout, "field 'lastNameLayout'");
        target.lastNameLayout = (TextInputLayout) finder.castView(view, R.id.user_last_name_layout, "field 'lastNameLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_email_layout, "field 'emailLayout'");
        target.emailLayout = (TextInputLayout) finder.castView(view, R.id.user_email_layout, "field 'emailLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_phone_layout, "field 'phoneLayout'");
        target.phoneLayout = (TextInputLayout) finder.castView(view, R.id.user_phone_layout, "field 'phoneLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_street_layout, "field 'streetLayout'");
        target.streetLayout = (TextInputLayout) finder.castView(view, R.id.user_street_layout, "field 'streetLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_house_number_layout, "field 'houseNumberLayout'");
        target.houseNumberLayout = (TextInputLayout) finder.castView(view, R.id.user_house_number_layout, "field 'houseNumberLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_postal_code_layout, "field 'postalCodeLayout'");
        target.postalCodeLayout = (TextInputLayout) finder.castView(view, R.id.user_postal_code_layout, "field 'postalCodeLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_city_layout, "field 'cityLayout'");
        target.cityLayout = (TextInputLayout) finder.castView(view, R.id.user_city_layout, "field 'cityLayout'");

        view = (View) finder.findRequiredView(source, R.id.user_membership_number_layout, "field 'membershipNumberLayout'");
        target.membershipNumberLayout = (TextInputLayout) finder.castView(view, R.id.user_membership_number_layout, "field 'membershipNumberLayout'");

        // done is bound for its click only. It has no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.done, "method 'onDoneClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Validation and saving happen behind this call in the fragment's presenter.
                target.onDoneClick();
            }
        });
    }

    /**
     * unbind nulls exactly the fields bind assigned. The listeners stay on the views, but those
     * views are no longer reachable from the target.
     */
    @Override
    public void unbind(T target) {
        target.picture = null;
        target.salutation = null;
        target.title = null;
        target.firstName = null;
        target.lastName = null;
        target.email = null;
        target.phone = null;
        target.street = null;
        target.houseNumber = null;
        target.postalCode = null;
        target.city = null;
        target.membershipNumber = null;
        target.titleLayout = null;
        target.firstNameLayout = null;
        target.lastNameLayout = null;
        target.emailLayout = null;
        target.phoneLayout = null;
        target.streetLayout = null;
        target.houseNumberLayout = null;
        target.postalCodeLayout = null;
        target.cityLayout = null;
        target.membershipNumberLayout = null;
    }
}

/*
 * Holds one user's profile: an id, salutation, title, name, contact and address fields and a
 * membership number, plus a picture reference and a confirmation flag. The constructor sets every
 * field except picture and confirmed. Those two have the only setters, so they are the only fields
 * that can change after creation.
 */
package de.miritra.gdirekt.app.domain.models;

import java.util.UUID;

/**
 * Not a table: kept as JSON in the shared preferences. salutation null means none, false female,
 * true male; confirmed null means undecided.
 */
public class UserData {
    /**
     * Nothing here checks this or any other field for null; the constructor stores what it is
     * given.
     */
    private UUID userId;
    private Boolean salutation;
    private String title;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String street;
    private String houseNumber;
    private String postalCode;
    private String city;
    private String membershipNumber;
    /**
     * Starts as null after construction and is set only through setPicture.
     */
    private String picture;
    /**
     * Boxed, so it can hold null, which is its value until setConfirmed is called.
     */
    private Boolean confirmed;

    /**
     * Takes twelve values in a fixed positional order. Swapping two adjacent String arguments,
     * such as street and houseNumber, compiles without error.
     */
    public UserData(UUID userId, Boolean salutation, String title, String firstName, String lastName, String email, String phone, String street, String houseNumber, String postalCode, String city, String membershipNumber) {
        this.userId = userId;
        this.salutation = salutation;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.street = street;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.membershipNumber = membershipNumber;
    }

    public UUID getUserId() {
        return userId;
    }

    /**
     * Returns the boxed value. Callers must test for null before unboxing, since null is a valid
     * state.
     */
    public Boolean getSalutation() {
        return salutation;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getMembershipNumber() {
        return membershipNumber;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Returns a Boolean, not a boolean. Code such as if (isConfirmed()) throws
     * NullPointerException while the value is still null, for example on a freshly constructed
     * object.
     */
    public Boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

}

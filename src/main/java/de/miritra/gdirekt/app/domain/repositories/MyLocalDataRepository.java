/*
 * Keeps app settings and user state in SharedPreferences through the SharedPreferenceUtils base
 * class. Website, user data, legal notice, disclaimer, the verification flag and the verification
 * email are read once in the constructor and then served from fields; each of their setters
 * updates the field and the storage together. Push registration, install id, reminder interval and
 * sync timestamp are read from storage on every call. A write that goes around these setters is
 * therefore not seen by the cached getters until a new instance is built.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.utils.SharedPreferenceUtils;

import java.util.UUID;

import javax.inject.Inject;

public class MyLocalDataRepository extends SharedPreferenceUtils implements LocalDataRepository {
    private String website;
    private UserData userData;
    private String legalNotice;
    private String disclaimer;
    private boolean verificationPending;
    private String verificationEmail;

    @Inject
    public MyLocalDataRepository(SharedPreferences sharedPreferences, GsonBuilder gsonBuilder) {
        super(sharedPreferences, gsonBuilder);
        website = getString("website");
        userData = getObject("user_data", UserData.class);
        legalNotice = getString("legal_notice");
        disclaimer = getString("disclaimer");
        verificationPending = getBoolean("verification_pending", false);
        verificationEmail = getString("verification_email");
    }

    public boolean isPushRegistered() {
        return getBoolean("push_registered", false);
    }

    @Override
    public void setPushRegistered(boolean pushRegistered) {
        setBoolean("push_registered", pushRegistered);
    }

    @Override
    public boolean shouldRegisterPush() {
        // Registration is needed whenever the push_registered flag is false or was never written,
        // since it defaults to false.
        return !isPushRegistered();
    }

    @Override
    public String getInstallId() {
        // The first call with no stored id creates a random UUID and saves it, so later calls
        // return the same id for this installation.
        String installId = getString("install_id");
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            setString("install_id", installId);
        }
        return installId;
    }

    @Override
    public int getReminderInterval() {
        String savedReminderInterval = getString("reminder_interval");
        // Falls back to 60 when nothing is stored; a stored value that is not a whole number makes
        // parseInt throw NumberFormatException.
        return savedReminderInterval != null ? Integer.parseInt(savedReminderInterval) : 60;
    }

    @Override
    public String getWebsite() {
        return website;
    }

    @Override
    public void setWebsite(String website) {
        this.website = website;
        setString("website", website);
    }

    @Override
    public String getLegalNotice() {
        return legalNotice;
    }

    @Override
    public void setLegalNotice(String legalNotice) {
        this.legalNotice = legalNotice;
        setString("legal_notice", legalNotice);
    }

    @Override
    public String getDisclaimer() {
        return disclaimer;
    }

    @Override
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
        setString("disclaimer", disclaimer);
    }

    @Override
    public boolean isVerificationPending() {
        return verificationPending;
    }

    @Override
    public void setVerificationPending(boolean verificationPending) {
        this.verificationPending = verificationPending;
        setBoolean("verification_pending", verificationPending);
    }

    @Override
    public String getVerificationEmail() {
        // Once user data exists its email wins; the separately stored verification email is only
        // used while no user data is set.
        return userData != null ? userData.getEmail() : verificationEmail;
    }

    @Override
    public void setVerificationEmail(String verificationEmail) {
        this.verificationEmail = verificationEmail;
        setString("verification_email", verificationEmail);
    }

    @Override
    public UserData getUserData() {
        return userData;
    }

    @Override
    public void setUserData(UserData userData) {
        // set to null if user information is invalid
        if (userData != null && userData.getEmail().equals("")) {
            userData = null;
        }

        // keep the stored picture and confirmation state if the new data doesn't carry them
        if (userData != null && this.userData != null && userData.getPicture() == null && userData.isConfirmed() == null) {
            userData.setPicture(this.userData.getPicture());
            userData.setConfirmed(this.userData.isConfirmed());
        }

        this.userData = userData;
        setObject("user_data", userData);
    }

    @Override
    public Long getLastSynchronizationTimestamp() {
        // -1 marks "never synchronized" in storage and becomes null here; the setter writes -1 for
        // null, so a stored -1 always reads back as null.
        long timestamp = getLong("sync_timestamp", -1);
        return timestamp != -1 ? timestamp : null;
    }

    @Override
    public void setLastSynchronizationTimestamp(Long timestamp) {
        setLong("sync_timestamp", timestamp != null ? timestamp : -1);
    }
}

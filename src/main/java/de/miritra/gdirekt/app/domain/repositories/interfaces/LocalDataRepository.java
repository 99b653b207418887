/*
 * Declares locally kept settings: verification email and pending flag, install id, push
 * registration state, user data, last synchronization timestamp, client texts and reminder
 * interval.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.UserData;

public interface LocalDataRepository {
    String getVerificationEmail();
    void setVerificationEmail(String email);
    boolean isVerificationPending();
    void setVerificationPending(boolean verificationPending);
    String getInstallId();
    boolean shouldRegisterPush();
    void setPushRegistered(boolean pushRegistered);
    UserData getUserData();
    void setUserData(UserData userData);
    /**
     * The timestamp is a boxed Long, so it can be null, unlike the primitive int reminder
     * interval.
     */
    Long getLastSynchronizationTimestamp();
    void setLastSynchronizationTimestamp(Long timestamp);
    String getWebsite();
    void setWebsite(String website);
    String getLegalNotice();
    void setLegalNotice(String legalNotice);
    String getDisclaimer();
    void setDisclaimer(String disclaimer);
    int getReminderInterval();
}

/*
 * Serializable holder of a single flag telling whether verification is still pending.
 */
package de.miritra.gdirekt.app.domain.models.input;

import java.io.Serializable;

public class Device implements Serializable {

    private boolean verificationPending;

    public boolean isVerificationPending() {
        return verificationPending;
    }

}

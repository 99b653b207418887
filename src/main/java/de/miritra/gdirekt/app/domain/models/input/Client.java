/*
 * Serializable holder of three texts for a website, legal notice and disclaimer; nothing in the
 * class sets them, so they stay null unless deserialization or reflection fills them.
 */
package de.miritra.gdirekt.app.domain.models.input;

import java.io.Serializable;

public class Client implements Serializable {

    private String website;
    private String legalNotice;
    private String disclaimer;

    public String getWebsite() {
        return website;
    }

    public String getLegalNotice() {
        return legalNotice;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

}

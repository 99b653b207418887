/*
 * Exposes three client texts as Strings: website, legal notice and disclaimer.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

public interface ClientRepository {
    String loadWebsite();
    String loadLegalNotice();
    String loadDisclaimer();
}

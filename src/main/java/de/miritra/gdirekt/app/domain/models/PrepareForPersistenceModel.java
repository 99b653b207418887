/*
 * Hook that an entity runs just before it is written to the database.
 */
package de.miritra.gdirekt.app.domain.models;

public interface PrepareForPersistenceModel {
    void prepareForPersistence();
}

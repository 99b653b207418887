/*
 * Serializable change set that pairs an array of changed records with an array of ids of deleted
 * records.
 */
package de.miritra.gdirekt.app.domain.models.input;

import java.io.Serializable;

public class Diff<DataType, IdType> implements Serializable {

    private DataType[] changed;
    private IdType[] deleted;

    public DataType[] getChanged() {
        return changed;
    }

    public IdType[] getDeleted() {
        return deleted;
    }

}

/*
 * ORMLite entity for a named, positioned group of emergency contacts. Its member rows from
 * EmergencyContactCategoryRelationship are loaded eagerly into relationships when a category is
 * read. getEmergencyContacts maps those rows to their contacts. The id-only constructor gives the
 * relationship class a foreign-key stub.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = EmergencyContactCategory.TABLE)
public class EmergencyContactCategory implements Serializable {
    public static final String TABLE = "emergency_contact_categories";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_POSITION = "position";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = false)
    private String name;
    @DatabaseField(columnName = COLUMN_POSITION, canBeNull = false)
    private int position;
    /**
     * Stays null for objects made by the no- or one-argument constructor until ORMLite fills it on
     * load.
     */
    @ForeignCollectionField(eager = true)
    private Collection<EmergencyContactCategoryRelationship> relationships;

    public EmergencyContactCategory() {
    }

    public EmergencyContactCategory(long id) {
        this.id = id;
    }

    public EmergencyContactCategory(long id, String name, int position, Collection<EmergencyContactCategoryRelationship> relationships) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.relationships = relationships;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Keeps the collection's order, so two relationship rows yield a two-item list. Throws if
     * relationships is null. Unlike ContactCategory, the list is not presized.
     */
    public List<EmergencyContact> getEmergencyContacts() {
        List<EmergencyContact> contacts = new ArrayList<>();
        for (EmergencyContactCategoryRelationship relationship : relationships)
            contacts.add(relationship.getEmergencyContact());
        return contacts;
    }

}

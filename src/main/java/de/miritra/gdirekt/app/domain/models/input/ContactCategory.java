/*
 * ORMLite entity for a named, positioned group of contacts. Its members are stored as
 * ContactCategoryRelationship rows, which ORMLite loads eagerly into relationships whenever a
 * category is read. getContacts flattens those join rows into their contacts. The id-only
 * constructor provides a foreign-key stub for the relationship rows.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = ContactCategory.TABLE)
public class ContactCategory implements Serializable {
    public static final String TABLE = "contact_categories";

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
     * Eager means the collection is filled on load; the no- and one-argument constructors leave it
     * null.
     */
    @ForeignCollectionField(eager = true)
    private Collection<ContactCategoryRelationship> relationships;

    public ContactCategory() {
    }

    public ContactCategory(long id) {
        this.id = id;
    }

    public ContactCategory(long id, String name, int position, Collection<ContactCategoryRelationship> relationships) {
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
     * Keeps the collection's iteration order and throws if relationships is null, as it is for an
     * id-only stub. Each contact arrives fully loaded because the relationship's contact field is
     * auto-refreshed.
     */
    public List<Contact> getContacts() {
        List<Contact> contacts = new ArrayList<>(relationships.size());
        for (ContactCategoryRelationship relationship : relationships)
            contacts.add(relationship.getContact());
        return contacts;
    }
}

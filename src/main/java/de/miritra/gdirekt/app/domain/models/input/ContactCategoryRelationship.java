/*
 * Join row linking one contact to one contact category under a generated id. contactId and
 * contactCategoryId are not stored. prepareForPersistence wraps them in id-only stubs that ORMLite
 * writes as the two foreign keys. It must run before insert, because both columns reject null.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.miritra.gdirekt.app.domain.models.PrepareForPersistenceModel;

@DatabaseTable(tableName = ContactCategoryRelationship.TABLE)
public class ContactCategoryRelationship implements PrepareForPersistenceModel {
    public static final String TABLE = "contact_category_relationships";

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_CONTACT_CATEGORY_ID = "contact_category_id";

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * foreignAutoRefresh loads the full contact when a row is read, which getContacts relies on;
     * the category side stays an id-only object.
     */
    @DatabaseField(columnName = COLUMN_CONTACT_ID, canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private Contact contact;
    @DatabaseField(columnName = COLUMN_CONTACT_CATEGORY_ID, canBeNull = false, foreign = true)
    private ContactCategory contactCategory;
    private long contactId;
    private long contactCategoryId;

    public Contact getContact() {
        return contact;
    }

    @Override
    public void prepareForPersistence() {
        contactCategory = new ContactCategory(contactCategoryId);
        contact = new Contact(contactId);
    }
}

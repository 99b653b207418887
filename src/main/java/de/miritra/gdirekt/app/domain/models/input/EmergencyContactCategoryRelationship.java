/*
 * Join row linking an emergency contact to an emergency contact category under a generated id. The
 * two id fields are not columns. prepareForPersistence converts them into id-only stubs that
 * ORMLite writes as foreign keys, so it must run before insert.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.miritra.gdirekt.app.domain.models.PrepareForPersistenceModel;

@DatabaseTable(tableName = EmergencyContactCategoryRelationship.TABLE)
public class EmergencyContactCategoryRelationship implements PrepareForPersistenceModel {
    public static final String TABLE = "emergency_contact_category_relationships";

    /**
     * The column names contact_id and category_id differ from the field names, so queries must use
     * these constants.
     */
    public static final String COLUMN_EMERGENCY_CONTACT_ID = "contact_id";
    public static final String COLUMN_EMERGENCY_CONTACT_CATEGORY_ID = "category_id";

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Auto-refresh loads the whole emergency contact when a row is read; the category stays an
     * id-only reference.
     */
    @DatabaseField(columnName = COLUMN_EMERGENCY_CONTACT_ID, canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private EmergencyContact emergencyContact;
    @DatabaseField(columnName = COLUMN_EMERGENCY_CONTACT_CATEGORY_ID, canBeNull = false, foreign = true)
    private EmergencyContactCategory emergencyContactCategory;
    private long emergencyContactId;
    private long emergencyContactCategoryId;

    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    @Override
    public void prepareForPersistence() {
        emergencyContactCategory = new EmergencyContactCategory(emergencyContactCategoryId);
        emergencyContact = new EmergencyContact(emergencyContactId);
    }
}

/*
 * ORMLite entity for an emergency phone contact with an optional description and a flag for
 * whether it applies during office hours. The id is set by the caller. The id-only constructor
 * gives EmergencyContactCategoryRelationship a foreign-key stub. No getter exposes the id.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = EmergencyContact.TABLE)
public class EmergencyContact {
    public static final String TABLE = "emergency_contacts";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PHONE = "phone";
    /**
     * The stored column is named office_hours, not after the field, so queries must use this
     * constant.
     */
    public static final String COLUMN_DURING_OFFICE_HOURS = "office_hours";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = false)
    private String name;
    @DatabaseField(columnName = COLUMN_DESCRIPTION, canBeNull = true)
    private String description;
    @DatabaseField(columnName = COLUMN_PHONE, canBeNull = false)
    private String phone;
    @DatabaseField(columnName = COLUMN_DURING_OFFICE_HOURS, canBeNull = false)
    private boolean duringOfficeHours;

    public EmergencyContact() {
    }

    /**
     * Builds a stub with only the id; name and phone stay null, so it serves as a reference and is
     * not a row to save.
     */
    public EmergencyContact(long id) {
        this.id = id;
    }

    public EmergencyContact(long id, String name, String description, String phone, boolean duringOfficeHours) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.phone = phone;
        this.duringOfficeHours = duringOfficeHours;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isDuringOfficeHours() {
        return duringOfficeHours;
    }

}

/*
 * Maps one row of the users table through ORMLite: a UUID primary key and an optional display name
 * and picture reference, both read-only from outside.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = User.TABLE)
public class User {
    public static final String TABLE = "users";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PICTURE = "picture";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private UUID id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = true)
    private String name;
    @DatabaseField(columnName = COLUMN_PICTURE, canBeNull = true)
    private String picture;

    /**
     * Required by ORMLite, which creates the object this way and then sets the fields from the
     * row.
     */
    public User() {
    }

    /**
     * Sets only the id. name and picture stay null, because the class offers no setters for them.
     */
    public User(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

}

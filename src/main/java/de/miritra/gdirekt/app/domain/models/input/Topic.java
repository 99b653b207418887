/*
 * Maps one row of the topics table through ORMLite: a UUID primary key, an optional name and a
 * required type saying whether the topic belongs to inquiries or to damage reports.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Topic.TABLE)
public class Topic {
    public enum TopicType {
        INQUIRY,
        DAMAGE_REPORT
    }

    public static final String TABLE = "topics";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TYPE = "type";

    /**
     * Marked as the id, so ORMLite uses this column as the primary key for lookups and updates.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private UUID id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = true)
    private String name;
    @DatabaseField(columnName = COLUMN_TYPE, canBeNull = false)
    private TopicType type;

    /**
     * ORMLite needs this no-argument constructor to create the object before filling its fields
     * from a row.
     */
    public Topic() {
    }

    /**
     * Only the id is set, and name and type stay null. The class has no setters, so they are
     * filled only when ORMLite loads a row.
     */
    public Topic(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

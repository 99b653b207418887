/*
 * ORMLite table mapping for a time span with a caller-supplied id and required start and end
 * dates.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = AdditionalFreeTime.TABLE)
public class AdditionalFreeTime {
    public static final String TABLE = "additional_free_times";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_START = "start";
    public static final String COLUMN_END = "end";

    /**
     * The class has no accessors, so outside code reaches these private fields only through
     * reflection, as ORMLite does.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_START, canBeNull = false)
    private Date start;
    @DatabaseField(columnName = COLUMN_END, canBeNull = false)
    private Date end;
}

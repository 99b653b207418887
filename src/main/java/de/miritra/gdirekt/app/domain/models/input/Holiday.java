/*
 * ORMLite table mapping for a holiday with a caller-supplied id and a required next date; with no
 * accessors, its fields are reached only through reflection, as ORMLite does.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = Holiday.TABLE)
public class Holiday {
    public static final String TABLE = "holidays";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NEXT_DATE = "next_date";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_NEXT_DATE, canBeNull = false)
    private Date nextDate;
}

/*
 * ORMLite entity for an appointment with a required moment and subject, stored under an id that is
 * supplied from outside. Equality ignores the id, so two appointments with different ids but the
 * same moment and subject compare equal and hash alike. This matters when appointments are kept in
 * sets or used as map keys.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = Appointment.TABLE)
public class Appointment {
    public static final String EVENT_UPDATE = "appointment_update";
    public static final String TABLE = "appointments";
    public static final int RECENT_EXTENSION_HOURS = 2;

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MOMENT = "moment";
    public static final String COLUMN_SUBJECT = "subject";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_MOMENT, canBeNull = false, dataType = DataType.DATE_LONG)
    private Date moment;
    @DatabaseField(columnName = COLUMN_SUBJECT, canBeNull = false)
    private String subject;

    public Appointment() {
    }

    public Appointment(long id, Date moment, String subject) {
        this.id = id;
        this.moment = moment;
        this.subject = subject;
    }

    public long getId() {
        return id;
    }

    public Date getMoment() {
        return moment;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Appointment that = (Appointment) o;

        // moment must be non-null here, as its column requires, or equals throws; subject is
        // compared null-safely.
        if (!moment.equals(that.moment)) return false;
        return !(subject != null ? !subject.equals(that.subject) : that.subject != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with the usual 31 multiplier; a null subject
        // contributes 0.
        int result = moment.hashCode();
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        return result;
    }

}

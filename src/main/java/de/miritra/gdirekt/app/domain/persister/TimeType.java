/*
 * Maps Time fields to an INTEGER column for ORMLite. On writing, javaToSqlArg stores the combined
 * minutes. On reading, resultToSqlArg takes the column as an int and sqlArgToJava rebuilds a Time
 * from it. getSingleton hands out one shared instance.
 */
package de.miritra.gdirekt.app.domain.persister;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import de.miritra.gdirekt.app.domain.models.input.Time;

import java.sql.SQLException;

/**
 * ORMLite persister that stores a Time as minutes since midnight. For example, 10:05 becomes 605.
 */
public class TimeType extends BaseDataType {
    private static final TimeType singleTon = new TimeType();

    /**
     * ORMLite looks up a custom persister class through this static getSingleton method.
     */
    public static TimeType getSingleton() {
        return singleTon;
    }

    public TimeType() {
        super(SqlType.INTEGER, new Class[]{Time.class});
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
        // A column default is parsed as a plain integer, so it has to be given as a minute count,
        // not as a clock time; a non-numeric default throws NumberFormatException.
        return Integer.parseInt(defaultStr);
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        // Returns the raw minute count; turning it into a Time is left to sqlArgToJava.
        return results.getInt(columnPos);
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        // The cast expects the Integer produced by resultToSqlArg or parseDefaultString.
        return new Time((Integer) sqlArg);
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        // Any other object type here fails the cast with ClassCastException.
        return ((Time) javaObject).getAsCombinedMinutes();
    }

    @Override
    public Class<?> getPrimaryClass() {
        return Time.class;
    }
}

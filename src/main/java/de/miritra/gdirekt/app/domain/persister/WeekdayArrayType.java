/*
 * Stores a Weekday array in one string column through ORMLite. On write, each weekday becomes its
 * ISO 8601 day-of-week number, and the numbers are joined with commas. On read, the stored string
 * is split at the commas and each number becomes a Weekday again. getSingleton and the injectable
 * constructor both give instances set up for Weekday[] fields.
 */
package de.miritra.gdirekt.app.domain.persister;

import android.text.TextUtils;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import de.miritra.gdirekt.app.domain.models.input.Weekday;

import java.sql.SQLException;

import javax.inject.Inject;

public class WeekdayArrayType extends BaseDataType {
    private static final WeekdayArrayType singleTon = new WeekdayArrayType();

    public static WeekdayArrayType getSingleton() {
        return singleTon;
    }

    @Inject
    public WeekdayArrayType() {
        super(SqlType.STRING, new Class[]{Weekday[].class});
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
        // The default string is returned as it is, without the split that sqlArgToJava performs.
        return defaultStr;
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        return results.getString(columnPos);
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        // Example: "1,3,5" splits into three parts, giving Weekdays built from 1, 3 and 5. An
        // empty string splits into an empty array. A part that is not a number makes parseInt
        // throw NumberFormatException.
        String[] weekdays = TextUtils.split((String) sqlArg, ",");
        Weekday[] result = new Weekday[weekdays.length];
        for (int i = 0; i < weekdays.length; i++) {
            result[i] = new Weekday(Integer.parseInt(weekdays[i]));
        }
        return result;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        Weekday[] weekdays = (Weekday[]) javaObject;

        String[] result = new String[weekdays.length];
        for (int i = 0; i < weekdays.length; i++) {
            // Every element must be non-null. The numbers written here are the ones sqlArgToJava
            // parses back.
            result[i] = Integer.toString(weekdays[i].getAsIso8601DayOfWeek());
        }
        return TextUtils.join(",", result);
    }

    @Override
    public boolean isEscapedValue() {
        // Returning true makes ORMLite quote the joined string in SQL, as it does for any text
        // value.
        return true;
    }

    @Override
    public Class<?> getPrimaryClass() {
        return Weekday[].class;
    }
}

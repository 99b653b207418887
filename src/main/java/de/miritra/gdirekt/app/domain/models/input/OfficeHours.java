/*
 * Stores one office-hours rule as a set of weekdays sharing a single start and end time of day,
 * and tests whether a given moment falls inside it.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "office_hours")
public class OfficeHours implements Serializable
{
	public static final String TABLE = "office_hours";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_WEEKDAYS = "weekdays";
	public static final String COLUMN_START = "start";
	public static final String COLUMN_END = "end";

	@DatabaseField(columnName = COLUMN_ID, id = true)
	private long id;

	@DatabaseField(columnName = COLUMN_WEEKDAYS, canBeNull = false)
	private Weekday[] weekdays;

	@DatabaseField(columnName = COLUMN_START, canBeNull = false)
	private Time start;

	@DatabaseField(columnName = COLUMN_END, canBeNull = false)
	private Time end;

	public long getId()
	{
		return id;
	}

	public boolean isDuring(final Date checkDate)
	{
		boolean result = false;

		// Both parts come from checkDate in the default time zone; a match needs an equal weekday
		// and a time in the inclusive range start to end, so with Monday 08:00 to 16:00 a Monday
		// at 16:00 matches but 16:01 does not.
		final Weekday checkWeekday = new Weekday(checkDate);
		final Time checkTime = new Time(checkDate);

		for (final Weekday eachWeekday : weekdays)
		{
			if (eachWeekday.equals(checkWeekday) && checkTime.isBetween(start, end))
			{
				result = true;
				// One matching weekday is enough to stop; with an empty weekdays array the result
				// stays false.
				break;
			}
		}

		return result;
	}
}

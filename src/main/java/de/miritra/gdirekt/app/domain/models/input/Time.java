/*
 * Immutable hour-and-minute value with no date or time zone, compared through its count of minutes
 * since midnight and used for range checks.
 */
package de.miritra.gdirekt.app.domain.models.input;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Time implements Serializable
{
	public final int hourOfDay;
	public final int minute;

	public Time(final int hourOfDay, final int minute)
	{
		this.hourOfDay = hourOfDay;
		this.minute = minute;
	}

	public Time(final int combinedMinutes)
	{
		// Splits a minute count, for example 605 gives minute 5 and hour (605 - 5) / 60 = 10;
		// counts of 1440 or more give hours of 24 or above, since nothing wraps them.
		this.minute = combinedMinutes % 60;
		this.hourOfDay = (combinedMinutes - minute) / 60;
	}

	public Time(final Date time)
	{
		// Reads hour and minute in the default time zone.
		final Calendar caltime = Calendar.getInstance();
		caltime.setTime(time);

		this.hourOfDay = caltime.get(Calendar.HOUR_OF_DAY);
		this.minute = caltime.get(Calendar.MINUTE);
	}

	public int getAsCombinedMinutes()
	{
		return (hourOfDay * 60) + minute;
	}

	public boolean isBetween(final Time start, final Time end)
	{
		// Both bounds are inclusive and compared as minute counts; when end is earlier than start,
		// as in 22:00 to 02:00, no time passes both tests.
		return getAsCombinedMinutes() >= start.getAsCombinedMinutes() &&
				getAsCombinedMinutes() <= end.getAsCombinedMinutes();
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final Time time = (Time) o;

		return hourOfDay == time.hourOfDay && minute == time.minute;
	}


	@Override
	public int hashCode()
	{
		int result = hourOfDay;
		result = 31 * result + minute;
		return result;
	}
}

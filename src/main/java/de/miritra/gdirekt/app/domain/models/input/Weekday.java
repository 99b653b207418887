/*
 * Wraps a day-of-week number and gives it value equality, so days from different sources can be
 * compared.
 */
package de.miritra.gdirekt.app.domain.models.input;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Weekday implements Serializable
{
	private final int dayOfWeek;

	/**
	 * Stores the number as given, with no range check or conversion.
	 */
	public Weekday(final int dayOfWeek)
	{
		this.dayOfWeek = dayOfWeek;
	}

	public Weekday(final Date date)
	{
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		final int javaDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 to Saturday 7; adding 6 and taking mod 7 gives Monday 1
		// through Saturday 6 and Sunday 0, for example Sunday (1 + 6) % 7 = 0.
		dayOfWeek = (javaDayOfWeek + 6) % 7;
	}

	public int getAsIso8601DayOfWeek()
	{
		return dayOfWeek;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final Weekday weekday = (Weekday) o;

		return dayOfWeek == weekday.dayOfWeek;
	}

	@Override
	public int hashCode()
	{
		return dayOfWeek;
	}
}

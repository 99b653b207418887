/*
 * Reminder options as separate name and value arrays, plus the selected value and the interval.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

public interface ReminderRepository {
    String[] getReminderNames();
    String[] getReminderValues();
    String getSelectedReminderValue();
    int getReminderInterval();
}

/*
 * Turns the integer array reminder_values into display labels and string keys for choosing a
 * reminder interval, and reads the chosen interval from LocalDataRepository. getReminderNames and
 * getReminderValues walk the same array in the same order, so entry i of one matches entry i of
 * the other. getSelectedReminderValue formats the stored interval the same way getReminderValues
 * does.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.content.res.Resources;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;

import javax.inject.Inject;

public class MyReminderRepository implements ReminderRepository {

    private Resources resources;
    private LocalDataRepository localDataRepository;

    @Inject
    public MyReminderRepository(Resources resources, LocalDataRepository localDataRepository) {
        this.resources = resources;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public String[] getReminderNames() {
        // Each value is treated as minutes, and a negative value means no reminder. For example,
        // 30 becomes 30 minutes and 120 becomes 2 hours. 1440 becomes 24 hours, because the hour
        // branch uses <=. 2880 becomes 2 days and 10080 becomes 1 week. Integer division
        // truncates, so 90 becomes 1 hour.
        final int[] reminderValues = resources.getIntArray(R.array.reminder_values);
        final String[] reminderNames = new String[reminderValues.length];

        for (int i = 0; i < reminderValues.length; i++) {

            int reminderType;
            int reminderQuantity;

            if (reminderValues[i] < 0) {
                reminderType = 0;
                reminderQuantity = 0;
            } else if (reminderValues[i] < 60) {
                reminderType = R.plurals.numberOfMinutesEarlier;
                reminderQuantity = reminderValues[i];
            } else if (reminderValues[i] <= 60 * 24) {
                reminderType = R.plurals.numberOfHoursEarlier;
                reminderQuantity = reminderValues[i] / 60;
            } else if (reminderValues[i] < 60 * 24 * 7) {
                reminderType = R.plurals.numberOfDaysEarlier;
                reminderQuantity = reminderValues[i] / (60 * 24);
            } else {
                reminderType = R.plurals.numberOfWeeksEarlier;
                reminderQuantity = reminderValues[i] / (60 * 24 * 7);
            }

            // A type of 0 comes only from the negative branch. This relies on generated resource
            // IDs being positive, so 0 can mark the "none" case.
            if (reminderType > 0) {
                // The quantity is passed twice: once to pick the plural form and once as the
                // format argument that fills the number into the text.
                reminderNames[i] = resources.getQuantityString(reminderType, reminderQuantity, reminderQuantity);
            } else {
                reminderNames[i] = resources.getString(R.string.reminder_interval_none);
            }
        }

        return reminderNames;
    }

    @Override
    public String[] getReminderValues() {
        final int[] reminderValues = resources.getIntArray(R.array.reminder_values);
        final String[] reminderValuesStr = new String[reminderValues.length];

        for (int i = 0; i < reminderValues.length; i++) {
            // Integer.toString matches the format used by getSelectedReminderValue, so the stored
            // interval can be compared with these keys directly; for example, -1 becomes "-1".
            reminderValuesStr[i] = Integer.toString(reminderValues[i]);
        }

        return reminderValuesStr;
    }

    @Override
    public String getSelectedReminderValue() {
        return Integer.toString(localDataRepository.getReminderInterval());
    }

    @Override
    public int getReminderInterval() {
        return localDataRepository.getReminderInterval();
    }
}

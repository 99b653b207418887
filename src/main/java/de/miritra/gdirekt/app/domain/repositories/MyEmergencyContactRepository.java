/*
 * Picks which emergency contacts to show from the current time. loadContactsByCategory runs the
 * date checks and database queries on an AsyncTask background thread and hands the list to the
 * callback in onPostExecute. Additional free time or a holiday forces the out-of-office list;
 * otherwise any office-hours entry that covers the current moment selects the office list.
 * hasEmergencyContacts passes straight through to the database repository, synchronously.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import de.miritra.gdirekt.app.domain.models.input.OfficeHours;
import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MyEmergencyContactRepository implements EmergencyContactRepository {
    /**
     * Package-private and not final; it is only assigned in the constructor.
     */
    DatabaseRepository databaseRepository;

    @Inject
    public MyEmergencyContactRepository(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    @Override
    public void loadContactsByCategory(final Callback callback) {
        new AsyncTask<Void, Void, List<ViewEmergencyContact>>() {
            @Override
            protected List<ViewEmergencyContact> doInBackground(Void... params) {
                //get current date
                Date now = new Date();
                //clear date from time
                Calendar calendar = Calendar.getInstance();
                // Midnight of today is needed because hasHolidayOn is given a date without a time,
                // while free time and office hours are checked against the exact instant now. For
                // example, at 14:30 today becomes 00:00:00.000 of the same day.
                calendar.setTime(now);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date today = calendar.getTime();

                // check if office or emergency services should be used
                boolean atOffice = false;
                // The || short-circuits: if free time applies, the holiday query is skipped, and
                // in either true case office hours are never loaded.
                if (databaseRepository.hasAdditionalFreeTimeAt(now) || databaseRepository.hasHolidayOn(today)) {
                    // additional free time (like school holidays) has priority
                    atOffice = false;
                } else {
                    // get defined office hours
                    List<OfficeHours> officeHours = databaseRepository.findOfficeHours();
                    // The first matching entry ends the loop; an empty list leaves atOffice false,
                    // so the non-office contacts are returned.
                    for (OfficeHours officeHoursItem : officeHours) {
                        if (officeHoursItem.isDuring(now)) {
                            atOffice = true;
                            break;
                        }
                    }
                }

                // return relevant contacts
                if (atOffice) {
                    return databaseRepository.findEmergencyContactsByCategory(true);
                } else {
                    return databaseRepository.findEmergencyContactsByCategory(false);
                }
            }

            @Override
            protected void onPostExecute(List<ViewEmergencyContact> contacts) {
                // AsyncTask runs onPostExecute on the main thread, so the callback receives the
                // list there.
                callback.onLoaded(contacts);
            }
        }.execute();
    }

    @Override
    public boolean hasEmergencyContacts() {
        return databaseRepository.hasEmergencyContacts();
    }
}

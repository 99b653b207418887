/*
 * Reads and writes appointments through the injected DatabaseRepository. Only loadAppointments is
 * asynchronous: it queries upcoming appointments on an AsyncTask and returns them to the callback
 * on the main thread. The other methods run their database call on the caller's thread and return
 * the result directly, so calling them from the main thread blocks it for the query.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import java.util.List;

import javax.inject.Inject;

public class MyAppointmentRepository implements AppointmentRepository {
    private DatabaseRepository databaseRepository;

    @Inject
    public MyAppointmentRepository(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    @Override
    public void loadAppointments(final Callback callback) {
        // doInBackground does the query; onPostExecute passes the list to the callback on the UI
        // thread after this method returns.
        new AsyncTask<Void, Void, List<Appointment>>() {
            @Override
            protected List<Appointment> doInBackground(Void... params) {
                return databaseRepository.findUpcomingAppointments();
            }

            @Override
            protected void onPostExecute(List<Appointment> appointments) {
                callback.onLoaded(appointments);
            }
        }.execute();
    }

    @Override
    public Appointment loadNextAppointment() {
        // Synchronous; the caller gets whatever findNextAppointment returns.
        return databaseRepository.findNextAppointment();
    }

    @Override
    public Appointment loadOneById(long appointmentId) {
        return databaseRepository.findOneAppointmentById(appointmentId);
    }

    @Override
    public void createOrUpdate(Appointment appointment) {
        databaseRepository.createOrUpdate(appointment);
    }

    @Override
    public void remove(long id) {
        // Passes the single id on to removeAppointments, on the calling thread.
        databaseRepository.removeAppointments(id);
    }
}

/*
 * Appointment access: the full list arrives through Callback, while lookup by id, the next
 * appointment, saving and removal work directly.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.input.Appointment;

import java.util.List;

public interface AppointmentRepository {
    void loadAppointments(final Callback callback);
    Appointment loadOneById(long id);
    Appointment loadNextAppointment();
    void createOrUpdate(Appointment appointment);
    void remove(long id);

    interface Callback {
        void onLoaded(List<Appointment> appointments);
    }
}

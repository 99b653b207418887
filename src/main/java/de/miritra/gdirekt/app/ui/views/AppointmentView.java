/*
 * Declares the call that hands a screen the appointments to list.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.input.Appointment;

import java.util.List;

public interface AppointmentView extends BaseView {
    void renderAppointmentList(List<Appointment> items);
}

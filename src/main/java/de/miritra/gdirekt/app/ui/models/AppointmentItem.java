/*
 * Holds how one appointment entry is shown: a background resource and a text color resource passed
 * in at construction, a caption fixed to the appointment action string, and the Appointment
 * supplied later through setAppointment.
 */
package de.miritra.gdirekt.app.ui.models;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Appointment;

/**
 * Data class for appointments.
 * Each appointment item has a background, a text color and a caption.
 */
public class AppointmentItem extends BaseItem {

    private Appointment appointment;
    private int backgroundRes;
    private int textColorRes;
    private int textRes = 0;

    public AppointmentItem(int backgroundRes, int textColorRes) {
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
        textRes = R.string.action_appointment;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    /**
     * Returns null until setAppointment has been called.
     */
    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public int getTextRes() {
        return textRes;
    }

}

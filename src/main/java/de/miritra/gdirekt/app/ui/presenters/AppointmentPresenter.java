/*
 * Loads appointments from the repository into the view on initialize, and reloads them on each
 * appointment_update event received while the screen is resumed. resume creates and registers a
 * new listener and pause unregisters the latest one, so the two calls must stay in step to avoid
 * stacking listeners on the bus.
 */
package de.miritra.gdirekt.app.ui.presenters;

import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.AppointmentView;
import de.miritra.gdirekt.app.utils.EventBus;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Receive {@link Appointment} list and pass it to view.
 */
public class AppointmentPresenter extends BasePresenter<AppointmentView> {

    @Inject
    Navigator navigator;
    @Inject
    EventBus eventBus;
    @Inject
    AppointmentRepository appointmentRepository;

    /**
     * Remembers the listener from the latest resume, so pause can remove exactly that object; it
     * is null before the first resume.
     */
    private EventBus.EventListener eventListener;

    @Inject
    public AppointmentPresenter() {

    }

    @Override
    public void initialize() {
        super.initialize();
        loadAppointments();
    }

    @Override
    public void resume() {
        super.resume();
        eventListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                loadAppointments();
            }
        };
        // The payload of each event is ignored, and any appointment_update simply triggers a full
        // reload through loadAppointments.
        eventBus.registerForEvent("appointment_update", eventListener);
    }

    @Override
    public void pause() {
        super.pause();
        // The guard covers a pause that comes before any resume has set the listener.
        if (eventListener != null) {
            eventBus.unregisterForEvent(eventListener);
        }
    }

    /**
     * Read appointment list from repository and pass the data to view.
     */
    public void loadAppointments() {
        appointmentRepository.loadAppointments(new AppointmentRepository.Callback() {
            @Override
            public void onLoaded(List<Appointment> data) {
                // If no view is attached when the repository calls back, the list is dropped
                // instead of rendered.
                if (view != null) {
                    view.renderAppointmentList(data);
                }
            }
        });
    }

}

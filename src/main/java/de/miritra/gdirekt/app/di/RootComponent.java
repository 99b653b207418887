/*
 * Defines the single root dependency graph, assembled from RootModule and DomainModule under the
 * Singleton scope, so each Singleton binding in those modules is created once per component
 * instance. Provision methods return a platform object or a repository from the graph. Inject
 * methods fill the Inject-annotated members of objects the platform creates itself, such as
 * activities, services and receivers. MainApplication builds the instance that callers reach
 * through component().
 */
package de.miritra.gdirekt.app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.Component;

import de.miritra.gdirekt.app.domain.DomainModule;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.activities.BaseActivity;
import de.miritra.gdirekt.app.utils.BootReceiver;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver;
import de.miritra.gdirekt.app.utils.NotificationService;
import de.miritra.gdirekt.app.utils.gcm.GcmListenerService;
import de.miritra.gdirekt.app.utils.gcm.GcmRegistrationIntentService;

import javax.inject.Singleton;

@Singleton
@Component(modules = {RootModule.class, DomainModule.class})
public interface RootComponent {
    // Context, ContentResolver and LocalBroadcastManager come from RootModule; the factories for
    // the latter two derive them from this Context.
    Context applicationContext();

    ContentResolver contentResolver();

    LocalBroadcastManager localBroadcastManager();

    // Members injection goes by the declared type. Only fields declared on BaseActivity and its
    // superclasses are filled, so Inject fields added in a subclass stay null when this overload
    // is called.
    void inject(BaseActivity activity);

    void inject(NotificationService notificationService);

    void inject(NotificationDismissedReceiver notificationDismissedReceiver);

    void inject(BootReceiver bootReceiver);

    void inject(GcmListenerService gcmListenerService);

    void inject(GcmRegistrationIntentService gcmRegistrationIntentService);

    // Each repository accessor resolves its interface through the matching Singleton binding in
    // DomainModule, so repeated calls on one component return the same implementation instance.
    PushRepository pushRepository();

    AnnouncementRepository announcementRepository();

    ContactRepository contactRepository();

    EmergencyContactRepository emergencyContactRepository();

    DamageReportRepository damageReportRepository();

    UserDataRepository userDataRepository();

    // Named messageRepository, but it returns InquiryRepository, which DomainModule backs with
    // MyInquiryRepository.
    InquiryRepository messageRepository();

    ConversationRepository conversationRepository();

    LoginRepository loginRepository();

    ClientRepository clientRepository();

    AppointmentRepository appointmentRepository();

    ReminderRepository reminderRepository();

    SynchronizationRepository synchronizationRepository();
}

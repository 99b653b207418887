/*
 * Pulls changed data from the server through SynchronizationRestService and writes it into the
 * local database and local settings. synchronize asks for changes since the stored timestamp.
 * resynchronize passes a null timestamp and, once the server answers, clears stored data before
 * saving. On success, Retrofit's callback hands the response to an AsyncTask that runs the handler
 * and saveData in the background, then reports onSuccess on the UI thread. Failures become
 * onUpdateRequired for HTTP 410 and onError for anything else.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.models.input.AdditionalFreeTime;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Client;
import de.miritra.gdirekt.app.domain.models.input.Contact;
import de.miritra.gdirekt.app.domain.models.input.ContactCategory;
import de.miritra.gdirekt.app.domain.models.input.ContactCategoryRelationship;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.input.Device;
import de.miritra.gdirekt.app.domain.models.input.Diff;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContact;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContactCategory;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContactCategoryRelationship;
import de.miritra.gdirekt.app.domain.models.input.Holiday;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.OfficeHours;
import de.miritra.gdirekt.app.domain.models.input.Synchronization;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.User;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.rest_service.SynchronizationRestService;

import java.net.HttpURLConnection;
import java.util.UUID;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MySynchronizationRepository implements SynchronizationRepository {

    private DatabaseRepository databaseRepository;
    private LocalDataRepository localDataRepository;
    private RestAdapter restAdapter;
    /**
     * Each synchronize or resynchronize call overwrites this field. loadDataFromServer copies it
     * into a local before starting the request, so an in-flight request keeps reporting to the
     * callback it started with.
     */
    private Callback callback;

    @Inject
    public MySynchronizationRepository(DatabaseRepository databaseRepository,
                                       LocalDataRepository localDataRepository,
                                       RestAdapter restAdapter) {
        this.databaseRepository = databaseRepository;
        this.localDataRepository = localDataRepository;
        this.restAdapter = restAdapter;
    }

    @Override
    public void synchronize(Callback callback) {
        this.callback = callback;
        // The stored timestamp is the one saveData wrote at the end of the last completed save, so
        // the server is asked only for what came after it.
        loadDataFromServer(new SynchronizationDataHandler(), localDataRepository.getLastSynchronizationTimestamp());
    }

    @Override
    public void resynchronize(Callback callback) {
        this.callback = callback;
        // The clearing runs inside the handler, which only runs after a successful response. A
        // failed request therefore leaves the existing data untouched.
        loadDataFromServer(new SynchronizationDataHandler() {
            @Override
            void handleSynchronizationData(Synchronization synchronizationData) {
                // Clearing and resetting the timestamp must come before the super call. Then
                // saveData writes into empty tables and stores the new timestamp last; doing this
                // afterwards would wipe the data just saved.
                databaseRepository.clearSynchronizedData();
                localDataRepository.setLastSynchronizationTimestamp(null);

                super.handleSynchronizationData(synchronizationData);
            }
        }, null);
    }

    private void loadDataFromServer(final SynchronizationDataHandler handler, Long timestamp) {
        // A service proxy is created from the adapter for every request rather than kept in a
        // field.
        final SynchronizationRestService restService = restAdapter.create(SynchronizationRestService.class);
        final Callback requestCallback = callback;
        restService.getSync(timestamp, new retrofit.Callback<Synchronization>() {
            @Override
            public void success(Synchronization synchronization, Response response) {
                // The database writes move to an AsyncTask background thread. onPostExecute then
                // runs on the UI thread, so callers get onSuccess only after
                // handleSynchronizationData has returned.
                new AsyncTask<Synchronization, Void, Void>() {
                    @Override
                    protected Void doInBackground(Synchronization... params) {
                        handler.handleSynchronizationData(params[0]);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // A null callback is allowed; the outcome is then simply not reported.
                        if (requestCallback != null) {
                            requestCallback.onSuccess();
                        }
                    }
                }.execute(synchronization);
            }

            @Override
            public void failure(RetrofitError error) {
                // getResponse is null when the error carries no HTTP response, for example a
                // network failure, and such errors take the onError branch.
                if (requestCallback != null) {
                    // 410 Gone: the server no longer supports this app version
                    if (error.getResponse() != null && error.getResponse().getStatus() == HttpURLConnection.HTTP_GONE)
                        requestCallback.onUpdateRequired();
                    else
                        requestCallback.onError();
                }
            }
        });
    }

    /**
     * Applies each Diff in turn: changed records are created or updated first, then deleted keys
     * are removed. The diffs from damage categories through holidays are used without null checks,
     * so the response must contain them. Appointments, topics, messages, attachments and users are
     * skipped when absent. The timestamp is written last, so it only advances once every earlier
     * write has returned.
     */
    private void saveData(Synchronization synchronization) {
        Diff<DamageCategory, Long> damageCategories = synchronization.getDamageCategories();
        databaseRepository.createOrUpdate(damageCategories.getChanged());
        databaseRepository.removeDamageCategories(damageCategories.getDeleted());

        Diff<Contact, Long> contacts = synchronization.getContacts();
        databaseRepository.createOrUpdate(contacts.getChanged());
        databaseRepository.removeContacts(contacts.getDeleted());

        Diff<ContactCategory, Long> contactCategories = synchronization.getContactCategories();
        databaseRepository.createOrUpdate(contactCategories.getChanged());
        databaseRepository.removeContactCategories(contactCategories.getDeleted());

        ContactCategoryRelationship[] contactCategoryRelationships = synchronization.getContactCategoryRelationships();
        // Relationships arrive as a plain array rather than a Diff, and are handed to replaceAll
        // only when present. When the array is absent, this method leaves stored relationships as
        // they are.
        if (contactCategoryRelationships != null)
            databaseRepository.replaceAll(contactCategoryRelationships);

        Diff<EmergencyContact, Long> emergencyContacts = synchronization.getEmergencyContacts();
        databaseRepository.createOrUpdate(emergencyContacts.getChanged());
        databaseRepository.removeEmergencyContacts(emergencyContacts.getDeleted());

        Diff<EmergencyContactCategory, Long> emergencyContactCategories = synchronization.getEmergencyContactCategories();
        databaseRepository.createOrUpdate(emergencyContactCategories.getChanged());
        databaseRepository.removeEmergencyContactCategories(emergencyContactCategories.getDeleted());

        EmergencyContactCategoryRelationship[] emergencyContactCategoryRelationships = synchronization.getEmergencyContactCategoryRelationships();
        if (emergencyContactCategoryRelationships != null)
            databaseRepository.replaceAll(emergencyContactCategoryRelationships);

        Diff<Announcement, Long> announcements = synchronization.getAnnouncements();
        databaseRepository.createOrUpdate(announcements.getChanged());
        databaseRepository.removeAnnouncements(announcements.getDeleted());

        Diff<OfficeHours, Long> officeHours = synchronization.getOfficeHours();
        databaseRepository.createOrUpdate(officeHours.getChanged());
        databaseRepository.removeOfficeHours(officeHours.getDeleted());

        Diff<AdditionalFreeTime, Long> additionalFreeTimes = synchronization.getAdditionalFreeTimes();
        databaseRepository.createOrUpdate(additionalFreeTimes.getChanged());
        databaseRepository.removeAdditionalFreeTimes(additionalFreeTimes.getDeleted());

        Diff<Holiday, Long> holidays = synchronization.getHolidays();
        databaseRepository.createOrUpdate(holidays.getChanged());
        databaseRepository.removeHolidays(holidays.getDeleted());

        Client client = synchronization.getClient();
        // Website, legal notice and disclaimer are copied into local settings only when the
        // response includes client data.
        if (client != null) {
            localDataRepository.setWebsite(client.getWebsite());
            localDataRepository.setLegalNotice(client.getLegalNotice());
            localDataRepository.setDisclaimer(client.getDisclaimer());
        }

        Device device = synchronization.getDevice();
        if (device != null) {
            // Uses the same setter that MyUserDataRepository.setVerificationEmail calls, so a sync
            // can change the pending flag too.
            localDataRepository.setVerificationPending(device.isVerificationPending());
        }

        UserData userData = synchronization.getProfile();
        if (userData != null) {
            // The server's profile replaces the locally stored user data, which
            // MyUserDataRepository.getLoginState reads.
            localDataRepository.setUserData(userData);
        }

        Diff<Appointment, Long> appointments = synchronization.getAppointments();
        if (appointments != null) {
            databaseRepository.createOrUpdate(appointments.getChanged());
            databaseRepository.removeAppointments(appointments.getDeleted());
        }

        // Topics, messages, attachments and users are keyed by UUID, unlike the Long keys used
        // above.
        Diff<Topic, UUID> topics = synchronization.getTopics();
        if (topics != null) {
            databaseRepository.createOrUpdate(topics.getChanged());
            databaseRepository.removeTopics(topics.getDeleted());
        }

        Diff<Message, UUID> messages = synchronization.getMessages();
        if (messages != null) {
            databaseRepository.createOrUpdate(messages.getChanged());
            databaseRepository.removeMessages(messages.getDeleted());
        }

        Diff<Attachment, UUID> attachments = synchronization.getAttachments();
        if (attachments != null) {
            databaseRepository.createOrUpdate(attachments.getChanged());
            databaseRepository.removeAttachments(attachments.getDeleted());
        }

        Diff<User, UUID> users = synchronization.getUsers();
        if (users != null) {
            databaseRepository.createOrUpdate(users.getChanged());
            databaseRepository.removeUsers(users.getDeleted());
        }

        localDataRepository.setLastSynchronizationTimestamp(synchronization.getTimestamp());
    }

    /**
     * This is an inner class, so it can call saveData. resynchronize subclasses it to run its
     * clearing steps before the save.
     */
    private class SynchronizationDataHandler {
        void handleSynchronizationData(Synchronization synchronization) {
            saveData(synchronization);
        }
    }
}

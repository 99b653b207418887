/*
 * Binds each repository interface to its concrete implementation and builds the JSON, HTTP and
 * database objects the repositories depend on. Implementations are constructor-injected and passed
 * straight through. The Singleton scope makes the root component keep one instance of each
 * repository and of DatabaseHelper. GsonBuilder, Gson and RestAdapter are unscoped, so each
 * request for one builds a new object along the chain provideGsonBuilder to provideGson to
 * provideRestAdapter. The request interceptor reads the install id from LocalDataRepository on
 * each outgoing call.
 */
package de.miritra.gdirekt.app.domain;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.domain.deserializer.AttachmentTypeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.TimeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.TopicTypeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.WeekdayDeserializer;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Time;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.Weekday;
import de.miritra.gdirekt.app.domain.repositories.MyAnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.MyAppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.MyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.MyConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.MyDamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.MyDatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.MyEmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.MyInquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.MyLocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.MyLoginRepository;
import de.miritra.gdirekt.app.domain.repositories.MyPushRepository;
import de.miritra.gdirekt.app.domain.repositories.MyReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.MySynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.MyUserDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.MyClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.utils.EmptyBodyAwareOkClient;
import de.miritra.gdirekt.app.utils.Utilities;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

@Module
public class DomainModule {

    /**
     * Each binding below returns the injected implementation unchanged. The Singleton scope sits
     * on the interface binding, so every request for PushRepository gets the same MyPushRepository
     * for the component's lifetime, while a direct request for the implementation type follows
     * that class's own scoping.
     */
    @Provides
    @Singleton
    PushRepository providePushRepository(MyPushRepository repository) {
        return repository;
    }

    /**
     * LocalDataRepository is not exposed by RootComponent; inside the graph, provideRestAdapter
     * consumes it for the UserId header.
     */
    @Provides
    @Singleton
    LocalDataRepository provideLocalDataRepository(MyLocalDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    AnnouncementRepository provideAnnouncementRepository(MyAnnouncementRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ContactRepository provideContactRepository(MyContactRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    EmergencyContactRepository provideEmergencyContactRepository(MyEmergencyContactRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    DamageReportRepository provideDamageReportRepository(MyDamageReportRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    UserDataRepository provideUserDataRepository(MyUserDataRepository repository) {
        return repository;
    }

    /**
     * Dagger binds by return type, not method name, so this provides InquiryRepository despite
     * being called provideMessageRepository.
     */
    @Provides
    @Singleton
    InquiryRepository provideMessageRepository(MyInquiryRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ConversationRepository provideConversationRepository(MyConversationRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    LoginRepository provideLoginRepository(MyLoginRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    AppointmentRepository provideAppointmentRepository(MyAppointmentRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    DatabaseRepository provideDatabaseRepository(MyDatabaseRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    SynchronizationRepository provideSynchronizationRepository(MySynchronizationRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ClientRepository provideClientRepository(MyClientRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ReminderRepository provideReminderRepository(MyReminderRepository repository) {
        return repository;
    }


    /**
     * Unscoped, so each Gson gets its own builder. This matters because provideGson registers
     * adapters on the builder it receives and then builds from it.
     */
    @Provides
    GsonBuilder provideGsonBuilder() {
        // Dates are read and written as year-month-day, a literal T, 24-hour time to the second,
        // and a numeric zone offset with no colon, such as +0100. A string in another shape fails
        // to parse as a Date.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * The four adapters are registered for exact types. Topic.TopicType, Time, Weekday and
     * Attachment.AttachmentType go through the custom deserializers, and every other type uses
     * Gson's defaults plus the date format above.
     */
    @Provides
    Gson provideGson(GsonBuilder gsonBuilder, TopicTypeDeserializer topicTypeDeserializer, TimeDeserializer timeDeserializer, WeekdayDeserializer weekdayDeserializer, AttachmentTypeDeserializer attachmentTypeDeserializer) {
        return gsonBuilder.registerTypeAdapter(Topic.TopicType.class, topicTypeDeserializer)
                .registerTypeAdapter(Time.class, timeDeserializer)
                .registerTypeAdapter(Weekday.class, weekdayDeserializer)
                .registerTypeAdapter(Attachment.AttachmentType.class, attachmentTypeDeserializer).create();
    }


    /**
     * Unscoped: each injection builds a new RestAdapter with its own OkHttpClient, wrapped in
     * EmptyBodyAwareOkClient, and uses the Gson from provideGson as its converter.
     */
    @Provides
    RestAdapter provideRestAdapter(final LocalDataRepository localDataRepository, Gson gson) {
        return new RestAdapter.Builder()
                .setEndpoint(Utilities.getApiUrl())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson))
                .setClient(new EmptyBodyAwareOkClient(new OkHttpClient()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // The install id is looked up again on each request from the singleton
                        // LocalDataRepository.
                        request.addHeader("UserId", localDataRepository.getInstallId());
                        // Fixed values: ClientId is the text "8" on every request, and ApiVersion
                        // is "3".
                        request.addHeader("ClientId", Long.toString(8L));
                        request.addHeader("ApiVersion", Integer.toString(3));
                    }
                })
                .build();
    }

    /**
     * One DatabaseHelper per component, created from the Context the graph supplies, so
     * repositories that inject it share that one instance.
     */
    @Provides
    @Singleton
    DatabaseHelper provideDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }
}

/*
 * Assembles the app's object graph from a RootModule for platform services and a DomainModule for
 * repositories, JSON and REST setup, then hands out those objects. The nested Builder gathers the
 * modules, and build() runs initialize() once, which links providers in dependency order; no
 * object is built there, only when something calls get(). Providers wrapped in ScopedProvider keep
 * their first result, so the repositories and platform services they return are shared for the
 * life of this component. Unwrapped factories build a new object on every get(). Callers use the
 * accessor methods to pull objects, and the inject methods fill the fields of receivers, services
 * and the base activity.
 */
package de.miritra.gdirekt.app.di;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import de.miritra.gdirekt.app.domain.DomainModule;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideAnnouncementRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideAppointmentRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideClientRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideContactRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideConversationRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideDamageReportRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideDatabaseHelperFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideDatabaseRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideEmergencyContactRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideGsonBuilderFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideGsonFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideLocalDataRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideLoginRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideMessageRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvidePushRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideReminderRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideRestAdapterFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideSynchronizationRepositoryFactory;
import de.miritra.gdirekt.app.domain.DomainModule_ProvideUserDataRepositoryFactory;
import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.domain.deserializer.AttachmentTypeDeserializer_Factory;
import de.miritra.gdirekt.app.domain.deserializer.TimeDeserializer_Factory;
import de.miritra.gdirekt.app.domain.deserializer.TopicTypeDeserializer_Factory;
import de.miritra.gdirekt.app.domain.deserializer.WeekdayDeserializer_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyAnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.MyAnnouncementRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyAppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.MyAppointmentRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.MyContactRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.MyConversationRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyDamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.MyDamageReportRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyDatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.MyDatabaseRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyEmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.MyEmergencyContactRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyInquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.MyInquiryRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyLocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.MyLocalDataRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyLoginRepository;
import de.miritra.gdirekt.app.domain.repositories.MyLoginRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyLoginRepository_MembersInjector;
import de.miritra.gdirekt.app.domain.repositories.MyPushRepository;
import de.miritra.gdirekt.app.domain.repositories.MyPushRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyPushRepository_MembersInjector;
import de.miritra.gdirekt.app.domain.repositories.MyReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.MyReminderRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MySynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.MySynchronizationRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyUserDataRepository;
import de.miritra.gdirekt.app.domain.repositories.MyUserDataRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.MyUserDataRepository_MembersInjector;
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
import de.miritra.gdirekt.app.domain.repositories.interfaces.MyClientRepository_Factory;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.activities.BaseActivity;
import de.miritra.gdirekt.app.ui.activities.BaseActivity_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment_MembersInjector;
import de.miritra.gdirekt.app.utils.AlarmUtils;
import de.miritra.gdirekt.app.utils.AlarmUtils_Factory;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.AttachmentUtils_Factory;
import de.miritra.gdirekt.app.utils.BitmapUtils;
import de.miritra.gdirekt.app.utils.BitmapUtils_Factory;
import de.miritra.gdirekt.app.utils.BootReceiver;
import de.miritra.gdirekt.app.utils.BootReceiver_MembersInjector;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.EventBus_Factory;
import de.miritra.gdirekt.app.utils.FileUtils;
import de.miritra.gdirekt.app.utils.FileUtils_Factory;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver_MembersInjector;
import de.miritra.gdirekt.app.utils.NotificationService;
import de.miritra.gdirekt.app.utils.NotificationService_MembersInjector;
import de.miritra.gdirekt.app.utils.gcm.GcmListenerService;
import de.miritra.gdirekt.app.utils.gcm.GcmListenerService_MembersInjector;
import de.miritra.gdirekt.app.utils.gcm.GcmRegistrationIntentService;
import de.miritra.gdirekt.app.utils.gcm.GcmRegistrationIntentService_MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * The single implementation of RootComponent here; an instance exists only through
 * Builder.build(), which guarantees initialize() has assigned every provider field before any
 * accessor or inject method can run.
 */
public final class DaggerRootComponent implements RootComponent {
  /**
   * The fields are of two kinds. Provider fields yield an object on get(), and some of them are
   * wrapped so they cache it. MembersInjector fields write dependencies into an object that
   * already exists. None of them change after initialize().
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<GsonBuilder> provideGsonBuilderProvider;
  private Provider<MyLocalDataRepository> myLocalDataRepositoryProvider;
  private Provider<LocalDataRepository> provideLocalDataRepositoryProvider;
  private Provider<MyClientRepository> myClientRepositoryProvider;
  private Provider<ClientRepository> provideClientRepositoryProvider;
  private MembersInjector<DisclaimerFragment> disclaimerFragmentMembersInjector;
  private Provider<AlarmManager> provideAlarmManagerProvider;
  private Provider<Resources> provideResourcesProvider;
  private Provider<MyReminderRepository> myReminderRepositoryProvider;
  private Provider<ReminderRepository> provideReminderRepositoryProvider;
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;
  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<MyDatabaseRepository> myDatabaseRepositoryProvider;
  private Provider<DatabaseRepository> provideDatabaseRepositoryProvider;
  private Provider<MyAppointmentRepository> myAppointmentRepositoryProvider;
  private Provider<AppointmentRepository> provideAppointmentRepositoryProvider;
  private Provider<AlarmUtils> alarmUtilsProvider;
  private MembersInjector<BootReceiver> bootReceiverMembersInjector;
  private Provider<NotificationManager> provideNotificationManagerProvider;
  private MembersInjector<NotificationService> notificationServiceMembersInjector;
  private Provider<Gson> provideGsonProvider;
  private Provider<RestAdapter> provideRestAdapterProvider;
  private Provider<MySynchronizationRepository> mySynchronizationRepositoryProvider;
  private Provider<SynchronizationRepository> provideSynchronizationRepositoryProvider;
  private Provider<ContentResolver> provideContentResolverProvider;
  private Provider<BitmapUtils> bitmapUtilsProvider;
  private Provider<FileUtils> fileUtilsProvider;
  private Provider<AttachmentUtils> attachmentUtilsProvider;
  private Provider<MyConversationRepository> myConversationRepositoryProvider;
  private Provider<ConversationRepository> provideConversationRepositoryProvider;
  private Provider<MyAnnouncementRepository> myAnnouncementRepositoryProvider;
  private Provider<AnnouncementRepository> provideAnnouncementRepositoryProvider;
  private MembersInjector<MyUserDataRepository> myUserDataRepositoryMembersInjector;
  private Provider<MyUserDataRepository> myUserDataRepositoryProvider;
  private Provider<UserDataRepository> provideUserDataRepositoryProvider;
  private MembersInjector<GcmListenerService> gcmListenerServiceMembersInjector;
  private MembersInjector<MyPushRepository> myPushRepositoryMembersInjector;
  private Provider<MyPushRepository> myPushRepositoryProvider;
  private Provider<PushRepository> providePushRepositoryProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<GcmRegistrationIntentService> gcmRegistrationIntentServiceMembersInjector;
  private MembersInjector<NotificationDismissedReceiver> notificationDismissedReceiverMembersInjector;
  private Provider<MyInquiryRepository> myInquiryRepositoryProvider;
  private Provider<InquiryRepository> provideMessageRepositoryProvider;
  private Provider<MyDamageReportRepository> myDamageReportRepositoryProvider;
  private Provider<DamageReportRepository> provideDamageReportRepositoryProvider;
  private Provider<MyContactRepository> myContactRepositoryProvider;
  private Provider<ContactRepository> provideContactRepositoryProvider;
  private Provider<MyEmergencyContactRepository> myEmergencyContactRepositoryProvider;
  private Provider<EmergencyContactRepository> provideEmergencyContactRepositoryProvider;
  private MembersInjector<MyLoginRepository> myLoginRepositoryMembersInjector;
  private Provider<MyLoginRepository> myLoginRepositoryProvider;
  private Provider<LoginRepository> provideLoginRepositoryProvider;

  /**
   * Private so that build() is the only way in; the assert only runs when the JVM enables
   * assertions, and build() never passes null anyway.
   */
  private DaggerRootComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers: builder().rootModule(module).build() yields a ready component;
   * skipping rootModule makes build() throw.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider objects passed to it at create time, so
   * every field must be assigned before a later line passes it on. Moving a line above the ones it
   * reads would hand a null provider to that factory, and the failure would only surface on the
   * first get().
   */
  private void initialize(final Builder builder) {  
    // Wrapped, so the RootModule's context method runs at most once. That same context then feeds
    // shared preferences, the alarm manager, the database helper and the broadcast manager, and it
    // also reaches the content resolver and several utils below.
    this.provideApplicationContextProvider =
        ScopedProvider.create(RootModule_ProvideApplicationContextFactory.create(builder.rootModule));
    // Preferences depend on the cached context provider, so they are built from the same Context
    // on first use and then cached themselves.
    this.provideSharedPreferencesProvider =
        ScopedProvider.create(
            RootModule_ProvideSharedPreferencesFactory.create(
                builder.rootModule, provideApplicationContextProvider));
    // Not wrapped: every get() calls the DomainModule method again, so the local data repository
    // and each Gson build receive their own builder rather than a shared one.
    this.provideGsonBuilderProvider =
        DomainModule_ProvideGsonBuilderFactory.create(builder.domainModule);
    // The no-op members injector means MyLocalDataRepository gets everything through its
    // constructor (preferences and a GsonBuilder) and no fields are set afterwards.
    this.myLocalDataRepositoryProvider =
        MyLocalDataRepository_Factory.create(
            MembersInjectors.<MyLocalDataRepository>noOp(),
            provideSharedPreferencesProvider,
            provideGsonBuilderProvider);
    // Caching happens at the interface binding. The first get() builds one MyLocalDataRepository
    // through the provider above, and every later get() returns that object. So the client,
    // reminder, sync, conversation, user data, push and REST adapter bindings and the GCM
    // registration service all see the same local data.
    this.provideLocalDataRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideLocalDataRepositoryFactory.create(
                builder.domainModule, myLocalDataRepositoryProvider));
    this.myClientRepositoryProvider = MyClientRepository_Factory.create(provideLocalDataRepositoryProvider);
    // The client repository is built from the shared local data repository and cached;
    // DisclaimerFragment's injector and clientRepository() both read this one instance.
    this.provideClientRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideClientRepositoryFactory.create(
                builder.domainModule, myClientRepositoryProvider));
    // Holds the injector that gives a DisclaimerFragment the cached client repository.
    this.disclaimerFragmentMembersInjector =
        DisclaimerFragment_MembersInjector.create(provideClientRepositoryProvider);
    this.provideAlarmManagerProvider =
        ScopedProvider.create(
            RootModule_ProvideAlarmManagerFactory.create(
                builder.rootModule, provideApplicationContextProvider));
    // Resources come straight from the RootModule without the context provider, and are cached
    // after the first call.
    this.provideResourcesProvider =
        ScopedProvider.create(RootModule_ProvideResourcesFactory.create(builder.rootModule));
    // Reminders read from resources and from the shared local data repository. The interface
    // binding below caches the result, so one reminder repository serves AlarmUtils and
    // reminderRepository().
    this.myReminderRepositoryProvider =
        MyReminderRepository_Factory.create(
            provideResourcesProvider, provideLocalDataRepositoryProvider);
    this.provideReminderRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideReminderRepositoryFactory.create(
                builder.domainModule, myReminderRepositoryProvider));
    // Cached so that every database user goes through one DatabaseHelper built from the
    // application context.
    this.provideDatabaseHelperProvider =
        ScopedProvider.create(
            DomainModule_ProvideDatabaseHelperFactory.create(
                builder.domainModule, provideApplicationContextProvider));
    this.provideLocalBroadcastManagerProvider =
        ScopedProvider.create(
            RootModule_ProvideLocalBroadcastManagerFactory.create(
                builder.rootModule, provideApplicationContextProvider));
    // EventBus is not wrapped. Each consumer (the database repository and the GCM listener
    // service) gets its own EventBus, but all of them wrap the same cached LocalBroadcastManager.
    this.eventBusProvider = EventBus_Factory.create(provideLocalBroadcastManagerProvider);
    // The database repository combines the single DatabaseHelper with an EventBus. Through the
    // cached binding below it becomes the one store behind the appointment, sync, conversation,
    // announcement, damage report, contact and emergency contact repositories.
    this.myDatabaseRepositoryProvider =
        MyDatabaseRepository_Factory.create(provideDatabaseHelperProvider, eventBusProvider);
    this.provideDatabaseRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideDatabaseRepositoryFactory.create(
                builder.domainModule, myDatabaseRepositoryProvider));
    // Appointments sit on the shared database repository, so this line must follow the assignment
    // of provideDatabaseRepositoryProvider.
    this.myAppointmentRepositoryProvider =
        MyAppointmentRepository_Factory.create(provideDatabaseRepositoryProvider);
    this.provideAppointmentRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideAppointmentRepositoryFactory.create(
                builder.domainModule, myAppointmentRepositoryProvider));
    // AlarmUtils is not wrapped, so BootReceiver and GcmListenerService each get a fresh instance
    // on injection. Those instances still share the cached alarm manager, reminder and appointment
    // repositories, because those providers are wrapped.
    this.alarmUtilsProvider =
        AlarmUtils_Factory.create(
            provideApplicationContextProvider,
            provideAlarmManagerProvider,
            provideReminderRepositoryProvider,
            provideAppointmentRepositoryProvider);
    // Boot receivers get only an AlarmUtils, which pulls together the context, alarm manager,
    // reminders and appointments listed above.
    this.bootReceiverMembersInjector = BootReceiver_MembersInjector.create(alarmUtilsProvider);
    // Cached notification manager, shared by NotificationService, the GCM listener and the
    // dismissed-notification receiver.
    this.provideNotificationManagerProvider =
        ScopedProvider.create(
            RootModule_ProvideNotificationManagerFactory.create(
                builder.rootModule, provideApplicationContextProvider));
    // NotificationService is filled with the cached appointment repository and notification
    // manager; both must be assigned above this line.
    this.notificationServiceMembersInjector =
        NotificationService_MembersInjector.create(
            provideAppointmentRepositoryProvider, provideNotificationManagerProvider);
    // Not wrapped. Every get() calls the DomainModule method again with a GsonBuilder from the
    // unwrapped provider and the four deserializer factories, so the REST adapter and the GCM
    // listener service each work with their own Gson.
    this.provideGsonProvider =
        DomainModule_ProvideGsonFactory.create(
            builder.domainModule,
            provideGsonBuilderProvider,
            TopicTypeDeserializer_Factory.create(),
            TimeDeserializer_Factory.create(),
            WeekdayDeserializer_Factory.create(),
            AttachmentTypeDeserializer_Factory.create());
    // Not wrapped either. Each object that takes this provider triggers its own call with the
    // shared local data repository and a new Gson, as happens for sync, conversation, user data,
    // push, inquiry, damage report, contact and login. Because those dependents are themselves
    // cached, each makes that call only when it is first built.
    this.provideRestAdapterProvider =
        DomainModule_ProvideRestAdapterFactory.create(
            builder.domainModule, provideLocalDataRepositoryProvider, provideGsonProvider);
    // Synchronization uses the database, local data and the REST adapter; it is cached below and
    // reused by the conversation, inquiry and damage report repositories.
    this.mySynchronizationRepositoryProvider =
        MySynchronizationRepository_Factory.create(
            provideDatabaseRepositoryProvider,
            provideLocalDataRepositoryProvider,
            provideRestAdapterProvider);
    this.provideSynchronizationRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideSynchronizationRepositoryFactory.create(
                builder.domainModule, mySynchronizationRepositoryProvider));
    // Cached content resolver; its only consumer here is AttachmentUtils, and it is also exposed
    // through contentResolver().
    this.provideContentResolverProvider =
        ScopedProvider.create(
            RootModule_ProvideContentResolverFactory.create(
                builder.rootModule, provideApplicationContextProvider));
    // BitmapUtils and FileUtils are both unwrapped and built from the context alone; each
    // AttachmentUtils or user data repository receives its own copy.
    this.bitmapUtilsProvider = BitmapUtils_Factory.create(provideApplicationContextProvider);
    this.fileUtilsProvider = FileUtils_Factory.create(provideApplicationContextProvider);
    // AttachmentUtils is unwrapped. The conversation, inquiry and damage report repositories each
    // get a separate instance built from the shared resolver and context.
    this.attachmentUtilsProvider =
        AttachmentUtils_Factory.create(
            provideContentResolverProvider,
            bitmapUtilsProvider,
            fileUtilsProvider,
            provideApplicationContextProvider);
    // Conversations need the database, local data, synchronization, attachment handling and the
    // REST adapter, so this line depends on all five providers above and must come after them.
    this.myConversationRepositoryProvider =
        MyConversationRepository_Factory.create(
            provideDatabaseRepositoryProvider,
            provideLocalDataRepositoryProvider,
            provideSynchronizationRepositoryProvider,
            attachmentUtilsProvider,
            provideRestAdapterProvider);
    this.provideConversationRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideConversationRepositoryFactory.create(
                builder.domainModule, myConversationRepositoryProvider));
    // Announcements read only from the shared database repository and are cached through the
    // binding below.
    this.myAnnouncementRepositoryProvider =
        MyAnnouncementRepository_Factory.create(provideDatabaseRepositoryProvider);
    this.provideAnnouncementRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideAnnouncementRepositoryFactory.create(
                builder.domainModule, myAnnouncementRepositoryProvider));
    // MyUserDataRepository receives local data, the REST adapter and BitmapUtils as fields. The
    // factory below creates the object first and then runs this injector, so those fields are
    // still unset while its constructor runs.
    this.myUserDataRepositoryMembersInjector =
        MyUserDataRepository_MembersInjector.create(
            provideLocalDataRepositoryProvider, provideRestAdapterProvider, bitmapUtilsProvider);
    // The factory takes only the injector, so a user data repository gets all of its dependencies
    // through field injection; the cached binding below means that happens once per component.
    this.myUserDataRepositoryProvider =
        MyUserDataRepository_Factory.create(myUserDataRepositoryMembersInjector);
    this.provideUserDataRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideUserDataRepositoryFactory.create(
                builder.domainModule, myUserDataRepositoryProvider));
    // The GCM listener service depends on more objects than any other consumer here: five cached
    // bindings, a fresh Gson, a fresh AlarmUtils and a fresh EventBus. Each call to
    // inject(GcmListenerService) builds new instances of the three unwrapped ones.
    this.gcmListenerServiceMembersInjector =
        GcmListenerService_MembersInjector.create(
            provideConversationRepositoryProvider,
            provideAppointmentRepositoryProvider,
            provideAnnouncementRepositoryProvider,
            provideUserDataRepositoryProvider,
            provideNotificationManagerProvider,
            provideGsonProvider,
            alarmUtilsProvider,
            eventBusProvider);
    // Like the user data repository, MyPushRepository gets the REST adapter and local data by
    // field injection after construction.
    this.myPushRepositoryMembersInjector =
        MyPushRepository_MembersInjector.create(
            provideRestAdapterProvider, provideLocalDataRepositoryProvider);
    // The push repository object is created by its factory, which then runs the injector above;
    // the interface binding below caches the result.
    this.myPushRepositoryProvider = MyPushRepository_Factory.create(myPushRepositoryMembersInjector);
    this.providePushRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvidePushRepositoryFactory.create(
                builder.domainModule, myPushRepositoryProvider));
    // Every BaseActivity receives the same cached push repository.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(providePushRepositoryProvider);
    // The registration service shares the cached local data and push repositories with the rest of
    // the app, so state written through either one is seen everywhere.
    this.gcmRegistrationIntentServiceMembersInjector =
        GcmRegistrationIntentService_MembersInjector.create(
            provideLocalDataRepositoryProvider, providePushRepositoryProvider);
    // Dismissed notifications are handled with the cached conversation repository and notification
    // manager.
    this.notificationDismissedReceiverMembersInjector =
        NotificationDismissedReceiver_MembersInjector.create(
            provideConversationRepositoryProvider, provideNotificationManagerProvider);
    // The inquiry repository depends on synchronization, attachments and REST; the binding below
    // is named for messages, and messageRepository() returns it as an InquiryRepository.
    this.myInquiryRepositoryProvider =
        MyInquiryRepository_Factory.create(
            provideSynchronizationRepositoryProvider, attachmentUtilsProvider, provideRestAdapterProvider);
    this.provideMessageRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideMessageRepositoryFactory.create(
                builder.domainModule, myInquiryRepositoryProvider));
    // Damage reports use the database, synchronization, attachment handling and REST. Like the
    // inquiry repository, each build gets its own AttachmentUtils.
    this.myDamageReportRepositoryProvider =
        MyDamageReportRepository_Factory.create(
            provideDatabaseRepositoryProvider,
            provideSynchronizationRepositoryProvider,
            attachmentUtilsProvider,
            provideRestAdapterProvider);
    this.provideDamageReportRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideDamageReportRepositoryFactory.create(
                builder.domainModule, myDamageReportRepositoryProvider));
    // Contacts come from the database repository and the REST adapter, and are cached through the
    // binding below.
    this.myContactRepositoryProvider =
        MyContactRepository_Factory.create(
            provideDatabaseRepositoryProvider, provideRestAdapterProvider);
    this.provideContactRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideContactRepositoryFactory.create(
                builder.domainModule, myContactRepositoryProvider));
    // Emergency contacts read only from the shared database repository.
    this.myEmergencyContactRepositoryProvider =
        MyEmergencyContactRepository_Factory.create(provideDatabaseRepositoryProvider);
    this.provideEmergencyContactRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideEmergencyContactRepositoryFactory.create(
                builder.domainModule, myEmergencyContactRepositoryProvider));
    // MyLoginRepository gets only the REST adapter, by field injection after construction, and
    // login is the last binding assigned in initialize().
    this.myLoginRepositoryMembersInjector =
        MyLoginRepository_MembersInjector.create(provideRestAdapterProvider);
    this.myLoginRepositoryProvider = MyLoginRepository_Factory.create(myLoginRepositoryMembersInjector);
    this.provideLoginRepositoryProvider =
        ScopedProvider.create(
            DomainModule_ProvideLoginRepositoryFactory.create(
                builder.domainModule, myLoginRepositoryProvider));
  }

  /**
   * Writes an AlarmUtils into the given receiver's fields; the receiver must call this before it
   * touches those fields, which stay unset otherwise.
   */
  @Override
  public void inject(BootReceiver object) {
    bootReceiverMembersInjector.injectMembers(object);
  }

  /**
   * Fills the service with the shared appointment repository and notification manager.
   */
  @Override
  public void inject(NotificationService object) {
    notificationServiceMembersInjector.injectMembers(object);
  }

  /**
   * Each call builds a new Gson, AlarmUtils and EventBus for this service, while the cached
   * repositories and notification manager are reused.
   */
  @Override
  public void inject(GcmListenerService gcmListenerService) {
    gcmListenerServiceMembersInjector.injectMembers(gcmListenerService);
  }

  /**
   * Gives the activity the shared push repository; repeated calls across activities all receive
   * the same object.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Supplies the cached local data and push repositories to the registration service.
   */
  @Override
  public void inject(GcmRegistrationIntentService gcmRegistrationIntentService) {
    gcmRegistrationIntentServiceMembersInjector.injectMembers(gcmRegistrationIntentService);
  }

  /**
   * Supplies the cached conversation repository and notification manager to the receiver.
   */
  @Override
  public void inject(NotificationDismissedReceiver notificationDismissedReceiver) {
    notificationDismissedReceiverMembersInjector.injectMembers(notificationDismissedReceiver);
  }

  /**
   * The provider caches the first result, so every call returns the same Context built once by the
   * RootModule.
   */
  @Override
  public Context applicationContext() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Returns the cached resolver; the first call creates it from the application context, which is
   * created first if needed.
   */
  @Override
  public ContentResolver contentResolver() {
    return provideContentResolverProvider.get();
  }

  /**
   * Same cached LocalBroadcastManager that every EventBus in this graph wraps, so broadcasts sent
   * through one are seen by receivers registered on this one.
   */
  @Override
  public LocalBroadcastManager localBroadcastManager() {
    return provideLocalBroadcastManagerProvider.get();
  }

  /**
   * Returns the cached InquiryRepository held in the message-named binding.
   */
  @Override
  public InquiryRepository messageRepository() {
    return provideMessageRepositoryProvider.get();
  }

  /**
   * The first call builds MyUserDataRepository and field-injects it; later calls return that
   * instance.
   */
  @Override
  public UserDataRepository userDataRepository() {
    return provideUserDataRepositoryProvider.get();
  }

  /**
   * The first call builds the damage report repository together with the database, sync, REST and
   * attachment objects it needs.
   */
  @Override
  public DamageReportRepository damageReportRepository() {
    return provideDamageReportRepositoryProvider.get();
  }

  /**
   * Returns the cached contact repository.
   */
  @Override
  public ContactRepository contactRepository() {
    return provideContactRepositoryProvider.get();
  }

  /**
   * Returns the cached emergency contact repository, backed by the shared database repository.
   */
  @Override
  public EmergencyContactRepository emergencyContactRepository() {
    return provideEmergencyContactRepositoryProvider.get();
  }

  /**
   * Returns the cached announcement repository.
   */
  @Override
  public AnnouncementRepository announcementRepository() {
    return provideAnnouncementRepositoryProvider.get();
  }

  /**
   * Same push repository that BaseActivity and the registration service receive.
   */
  @Override
  public PushRepository pushRepository() {
    return providePushRepositoryProvider.get();
  }

  /**
   * Same conversation repository that the GCM listener and dismissed-notification receiver use.
   */
  @Override
  public ConversationRepository conversationRepository() {
    return provideConversationRepositoryProvider.get();
  }

  /**
   * Returns the cached login repository; the first call also creates a REST adapter for it.
   */
  @Override
  public LoginRepository loginRepository() {
    return provideLoginRepositoryProvider.get();
  }

  /**
   * Same appointment repository shared with AlarmUtils, NotificationService and the GCM listener.
   */
  @Override
  public AppointmentRepository appointmentRepository() {
    return provideAppointmentRepositoryProvider.get();
  }

  /**
   * Same synchronization repository used inside the conversation, inquiry and damage report
   * repositories.
   */
  @Override
  public SynchronizationRepository synchronizationRepository() {
    return provideSynchronizationRepositoryProvider.get();
  }

  /**
   * Same client repository that DisclaimerFragment's injector holds.
   */
  @Override
  public ClientRepository clientRepository() {
    return provideClientRepositoryProvider.get();
  }

  /**
   * Same reminder repository that each AlarmUtils reads.
   */
  @Override
  public ReminderRepository reminderRepository() {
    return provideReminderRepositoryProvider.get();
  }

  /**
   * Collects the modules before the graph is wired; only rootModule has a setter, so domainModule
   * is set only inside build().
   */
  public static final class Builder {
    private RootModule rootModule;
    private DomainModule domainModule;

    private Builder() {}

    /**
     * The RootModule is mandatory, and a missing one fails here rather than on a later get(). The
     * DomainModule is created when absent, so calling build() twice on one builder reuses the same
     * module objects but yields two components with separate caches and therefore separate
     * repository instances.
     */
    public RootComponent build() {
      if (rootModule == null) {
        throw new IllegalStateException(RootModule.class.getCanonicalName() + " must be set");
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      return new DaggerRootComponent(this);
    }

    /**
     * checkNotNull throws at once on null, so a bad argument fails here rather than in build();
     * calling the method again replaces the earlier module.
     */
    public Builder rootModule(RootModule rootModule) {
      this.rootModule = Preconditions.checkNotNull(rootModule);
      return this;
    }
  }
}

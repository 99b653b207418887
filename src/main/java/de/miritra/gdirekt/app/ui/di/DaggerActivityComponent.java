/*
 * Wires an activity-level object graph. A Builder collects an ActivityModule and a RootComponent,
 * build() checks that both are set, and the constructor runs initialize once to assign every
 * provider and members-injector field. Repositories, the application context, the
 * LocalBroadcastManager and the ContentResolver are pulled on demand from the RootComponent
 * through small Factory wrappers that reject null. The activity context comes from the
 * ActivityModule through a ScopedProvider. Helper providers and presenters are chained on top of
 * these, and each inject overload hands a fragment or the settings activity to its members
 * injector.
 */
package de.miritra.gdirekt.app.ui.di;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import de.miritra.gdirekt.app.di.RootComponent;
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
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.Navigator_Factory;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementDetailFragment;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementDetailFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementListFragment;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementListFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.AppointmentFragment;
import de.miritra.gdirekt.app.ui.fragments.AppointmentFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.ContactFragment;
import de.miritra.gdirekt.app.ui.fragments.ContactFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.DamageReportFragment;
import de.miritra.gdirekt.app.ui.fragments.DamageReportFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.EmergencyContactFragment;
import de.miritra.gdirekt.app.ui.fragments.EmergencyContactFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.InquiryFragment;
import de.miritra.gdirekt.app.ui.fragments.InquiryFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.LegalNoticeFragment;
import de.miritra.gdirekt.app.ui.fragments.LegalNoticeFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.LoginFragment;
import de.miritra.gdirekt.app.ui.fragments.LoginFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.MainFragment;
import de.miritra.gdirekt.app.ui.fragments.MainFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.TopicDetailFragment;
import de.miritra.gdirekt.app.ui.fragments.TopicDetailFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.TopicListFragment;
import de.miritra.gdirekt.app.ui.fragments.TopicListFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.fragments.UserDataFragment;
import de.miritra.gdirekt.app.ui.fragments.UserDataFragment_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementDetailPresenter;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementDetailPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementDetailPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementListPresenter;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementListPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementListPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.AppointmentPresenter;
import de.miritra.gdirekt.app.ui.presenters.AppointmentPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.AppointmentPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.ContactPresenter;
import de.miritra.gdirekt.app.ui.presenters.ContactPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.ContactPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.DamageReportPresenter;
import de.miritra.gdirekt.app.ui.presenters.DamageReportPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.DamageReportPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.EmergencyContactPresenter;
import de.miritra.gdirekt.app.ui.presenters.EmergencyContactPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.EmergencyContactPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.InquiryPresenter;
import de.miritra.gdirekt.app.ui.presenters.InquiryPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.InquiryPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.LegalNoticePresenter;
import de.miritra.gdirekt.app.ui.presenters.LegalNoticePresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.LegalNoticePresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.LoginPresenter;
import de.miritra.gdirekt.app.ui.presenters.LoginPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.LoginPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.MainPresenter;
import de.miritra.gdirekt.app.ui.presenters.MainPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.MainPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.SettingsPresenter;
import de.miritra.gdirekt.app.ui.presenters.SettingsPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.SettingsPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.TopicDetailPresenter;
import de.miritra.gdirekt.app.ui.presenters.TopicDetailPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.TopicDetailPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.TopicListPresenter;
import de.miritra.gdirekt.app.ui.presenters.TopicListPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.TopicListPresenter_MembersInjector;
import de.miritra.gdirekt.app.ui.presenters.UserDataPresenter;
import de.miritra.gdirekt.app.ui.presenters.UserDataPresenter_Factory;
import de.miritra.gdirekt.app.ui.presenters.UserDataPresenter_MembersInjector;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.AttachmentUtils_Factory;
import de.miritra.gdirekt.app.utils.BitmapUtils;
import de.miritra.gdirekt.app.utils.BitmapUtils_Factory;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.EventBus_Factory;
import de.miritra.gdirekt.app.utils.FileUtils;
import de.miritra.gdirekt.app.utils.FileUtils_Factory;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils_Factory;

import javax.inject.Provider;

/**
 * Instances can only come from builder(), since the constructor is private. Every field below is
 * assigned in initialize and is not reassigned afterwards.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Holds no value itself: each get() asks the RootComponent for its application context again.
   */
  private Provider<Context> applicationContextProvider;
  /**
   * The only provider this class wraps in ScopedProvider. The first Activity obtained is kept for
   * the life of this component, so every consumer of this provider sees the same instance.
   */
  private Provider<Activity> provideActivityContextProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<ClientRepository> clientRepositoryProvider;
  private Provider<AppointmentRepository> appointmentRepositoryProvider;
  private Provider<SynchronizationRepository> synchronizationRepositoryProvider;
  private Provider<UserDataRepository> userDataRepositoryProvider;
  private Provider<ContactRepository> contactRepositoryProvider;
  private Provider<EmergencyContactRepository> emergencyContactRepositoryProvider;
  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * Presenter members injectors and presenter providers come in pairs. Each presenter factory is
   * handed its injector so it can fill the presenter's injected fields when it builds one.
   */
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<LegalNoticePresenter> legalNoticePresenterMembersInjector;
  private Provider<LegalNoticePresenter> legalNoticePresenterProvider;
  private MembersInjector<LegalNoticeFragment> legalNoticeFragmentMembersInjector;
  private Provider<FileUtils> fileUtilsProvider;
  private Provider<ImageCaptureUtils> imageCaptureUtilsProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<BitmapUtils> bitmapUtilsProvider;
  private Provider<AttachmentUtils> attachmentUtilsProvider;
  /**
   * Backed by rootComponent.messageRepository() and typed InquiryRepository. It is used only by
   * the inquiry presenter's injector.
   */
  private Provider<InquiryRepository> messageRepositoryProvider;
  private MembersInjector<InquiryPresenter> inquiryPresenterMembersInjector;
  private Provider<InquiryPresenter> inquiryPresenterProvider;
  private MembersInjector<InquiryFragment> inquiryFragmentMembersInjector;
  private MembersInjector<UserDataPresenter> userDataPresenterMembersInjector;
  private Provider<UserDataPresenter> userDataPresenterProvider;
  private MembersInjector<UserDataFragment> userDataFragmentMembersInjector;
  private Provider<DamageReportRepository> damageReportRepositoryProvider;
  private MembersInjector<DamageReportPresenter> damageReportPresenterMembersInjector;
  private Provider<DamageReportPresenter> damageReportPresenterProvider;
  private MembersInjector<DamageReportFragment> damageReportFragmentMembersInjector;
  private MembersInjector<ContactPresenter> contactPresenterMembersInjector;
  private Provider<ContactPresenter> contactPresenterProvider;
  private MembersInjector<ContactFragment> contactFragmentMembersInjector;
  private MembersInjector<EmergencyContactPresenter> emergencyContactPresenterMembersInjector;
  private Provider<EmergencyContactPresenter> emergencyContactPresenterProvider;
  private MembersInjector<EmergencyContactFragment> emergencyContactFragmentMembersInjector;
  private Provider<AnnouncementRepository> announcementRepositoryProvider;
  private MembersInjector<AnnouncementListPresenter> announcementListPresenterMembersInjector;
  private Provider<AnnouncementListPresenter> announcementListPresenterProvider;
  private MembersInjector<AnnouncementListFragment> announcementListFragmentMembersInjector;
  private Provider<ReminderRepository> reminderRepositoryProvider;
  private Provider<PushRepository> pushRepositoryProvider;
  private MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;
  private Provider<SettingsPresenter> settingsPresenterProvider;
  /**
   * The only activity target among the injectors; every other members-injector field targets a
   * fragment or a presenter.
   */
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  /**
   * Has no presenter pair: the disclaimer fragment receives the client repository provider
   * directly.
   */
  private MembersInjector<DisclaimerFragment> disclaimerFragmentMembersInjector;
  private Provider<ConversationRepository> conversationRepositoryProvider;
  private MembersInjector<TopicListPresenter> topicListPresenterMembersInjector;
  private Provider<TopicListPresenter> topicListPresenterProvider;
  private MembersInjector<TopicListFragment> topicListFragmentMembersInjector;
  private MembersInjector<TopicDetailPresenter> topicDetailPresenterMembersInjector;
  private Provider<TopicDetailPresenter> topicDetailPresenterProvider;
  private MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;
  private Provider<LoginRepository> loginRepositoryProvider;
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector;
  private Provider<AppointmentPresenter> appointmentPresenterProvider;
  private MembersInjector<AppointmentFragment> appointmentFragmentMembersInjector;
  private MembersInjector<AnnouncementDetailPresenter> announcementDetailPresenterMembersInjector;
  private Provider<AnnouncementDetailPresenter> announcementDetailPresenterProvider;
  private MembersInjector<AnnouncementDetailFragment> announcementDetailFragmentMembersInjector;

  /**
   * Private so that components come only from Builder.build(), which has already checked both
   * inputs. The assert is a second guard that fires only when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set activityModule and rootComponent on the returned builder, then call build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every field exactly once, in dependency order. Each create call reads the provider
   * fields passed to it at that moment, so a field used before it is assigned would hand null to
   * the factory. For example, navigatorProvider is built from provideActivityContextProvider, and
   * imageCaptureUtilsProvider from fileUtilsProvider. Keep such pairs in order when moving lines
   * or adding bindings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Copies builder.rootComponent into a final field, so the factory keeps the component rather
    // than the builder. get() calls applicationContext() on every use and throws
    // NullPointerException with this message if the result is null. A missing binding therefore
    // shows up at the first lookup, not at build time.
    this.applicationContextProvider = new Factory<Context>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public Context get() {
        return Preconditions.checkNotNull(rootComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The module's activity-context factory is wrapped so that the Activity is fetched from
    // ActivityModule once and then reused by this component.
    this.provideActivityContextProvider = ScopedProvider.create(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));
    // Reads provideActivityContextProvider, so it has to be assigned above. Moving this line
    // earlier would hand Navigator_Factory a null provider.
    this.navigatorProvider = Navigator_Factory.create(provideActivityContextProvider);
    // Follows the same pattern as the application context factory: a fresh RootComponent lookup
    // per get() that fails fast on null. The repository factories that follow repeat this pattern,
    // so any sharing of repository instances comes from RootComponent, not from this class.
    this.clientRepositoryProvider = new Factory<ClientRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public ClientRepository get() {
        return Preconditions.checkNotNull(rootComponent.clientRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appointmentRepositoryProvider = new Factory<AppointmentRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public AppointmentRepository get() {
        return Preconditions.checkNotNull(rootComponent.appointmentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.synchronizationRepositoryProvider = new Factory<SynchronizationRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public SynchronizationRepository get() {
        return Preconditions.checkNotNull(rootComponent.synchronizationRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userDataRepositoryProvider = new Factory<UserDataRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public UserDataRepository get() {
        return Preconditions.checkNotNull(rootComponent.userDataRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contactRepositoryProvider = new Factory<ContactRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public ContactRepository get() {
        return Preconditions.checkNotNull(rootComponent.contactRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.emergencyContactRepositoryProvider = new Factory<EmergencyContactRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public EmergencyContactRepository get() {
        return Preconditions.checkNotNull(rootComponent.emergencyContactRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The LocalBroadcastManager is also taken from RootComponent, and it is the only input to the
    // event bus provider below.
    this.localBroadcastManagerProvider = new Factory<LocalBroadcastManager>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public LocalBroadcastManager get() {
        return Preconditions.checkNotNull(rootComponent.localBroadcastManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Needs localBroadcastManagerProvider assigned first. The resulting provider is shared by six
    // presenter injectors: main, announcement list, topic list, topic detail, login and
    // appointment.
    this.eventBusProvider = EventBus_Factory.create(localBroadcastManagerProvider);
    // The main presenter takes the widest set of inputs: the application context, the navigator,
    // six repository providers and the event bus. Nine providers in all, placed according to the
    // injector's create parameters.
    this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, clientRepositoryProvider, appointmentRepositoryProvider, synchronizationRepositoryProvider, userDataRepositoryProvider, contactRepositoryProvider, emergencyContactRepositoryProvider, eventBusProvider);
    // The presenter factory receives the members injector rather than raw providers, so the
    // presenter's dependencies arrive through field injection once it is constructed.
    this.mainPresenterProvider = MainPresenter_Factory.create(mainPresenterMembersInjector);
    // The fragment injector holds the presenter provider, not a presenter, so each injection asks
    // the provider again. This class adds no scoping around presenters.
    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(mainPresenterProvider);
    this.legalNoticePresenterMembersInjector = LegalNoticePresenter_MembersInjector.create(navigatorProvider, clientRepositoryProvider);
    this.legalNoticePresenterProvider = LegalNoticePresenter_Factory.create(legalNoticePresenterMembersInjector);
    this.legalNoticeFragmentMembersInjector = LegalNoticeFragment_MembersInjector.create(legalNoticePresenterProvider);
    // Built from the application context and reused by the image capture, attachment and user data
    // wiring below, so it has to be assigned before them.
    this.fileUtilsProvider = FileUtils_Factory.create(applicationContextProvider);
    // Depends on both the application context and fileUtilsProvider. Image capture then feeds the
    // inquiry, user data, damage report and topic detail presenters.
    this.imageCaptureUtilsProvider = ImageCaptureUtils_Factory.create(applicationContextProvider, fileUtilsProvider);
    this.contentResolverProvider = new Factory<ContentResolver>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public ContentResolver get() {
        return Preconditions.checkNotNull(rootComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.bitmapUtilsProvider = BitmapUtils_Factory.create(applicationContextProvider);
    // All four inputs are assigned above: content resolver, bitmap helper, file helper and
    // application context. The attachment helper is shared by the inquiry, damage report and topic
    // detail presenters.
    this.attachmentUtilsProvider = AttachmentUtils_Factory.create(contentResolverProvider, bitmapUtilsProvider, fileUtilsProvider, applicationContextProvider);
    this.messageRepositoryProvider = new Factory<InquiryRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public InquiryRepository get() {
        return Preconditions.checkNotNull(rootComponent.messageRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The inquiry and damage report presenters take the same kinds of input (navigator, image
    // capture, attachments and one repository) and differ only in which repository they receive.
    this.inquiryPresenterMembersInjector = InquiryPresenter_MembersInjector.create(navigatorProvider, imageCaptureUtilsProvider, attachmentUtilsProvider, messageRepositoryProvider);
    this.inquiryPresenterProvider = InquiryPresenter_Factory.create(inquiryPresenterMembersInjector);
    this.inquiryFragmentMembersInjector = InquiryFragment_MembersInjector.create(inquiryPresenterProvider);
    this.userDataPresenterMembersInjector = UserDataPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, fileUtilsProvider, userDataRepositoryProvider, imageCaptureUtilsProvider, bitmapUtilsProvider);
    this.userDataPresenterProvider = UserDataPresenter_Factory.create(userDataPresenterMembersInjector);
    // Unlike every other fragment injector, this one also takes bitmapUtilsProvider, so the user
    // data fragment gets the bitmap helper alongside its presenter.
    this.userDataFragmentMembersInjector = UserDataFragment_MembersInjector.create(userDataPresenterProvider, bitmapUtilsProvider);
    this.damageReportRepositoryProvider = new Factory<DamageReportRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public DamageReportRepository get() {
        return Preconditions.checkNotNull(rootComponent.damageReportRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.damageReportPresenterMembersInjector = DamageReportPresenter_MembersInjector.create(navigatorProvider, imageCaptureUtilsProvider, attachmentUtilsProvider, damageReportRepositoryProvider);
    this.damageReportPresenterProvider = DamageReportPresenter_Factory.create(damageReportPresenterMembersInjector);
    this.damageReportFragmentMembersInjector = DamageReportFragment_MembersInjector.create(damageReportPresenterProvider);
    // The contact presenter reads both the contact and the user data repository. The user data
    // provider here is the same one given to the main, user data and login presenters.
    this.contactPresenterMembersInjector = ContactPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, contactRepositoryProvider, userDataRepositoryProvider);
    this.contactPresenterProvider = ContactPresenter_Factory.create(contactPresenterMembersInjector);
    this.contactFragmentMembersInjector = ContactFragment_MembersInjector.create(contactPresenterProvider);
    this.emergencyContactPresenterMembersInjector = EmergencyContactPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, emergencyContactRepositoryProvider);
    this.emergencyContactPresenterProvider = EmergencyContactPresenter_Factory.create(emergencyContactPresenterMembersInjector);
    this.emergencyContactFragmentMembersInjector = EmergencyContactFragment_MembersInjector.create(emergencyContactPresenterProvider);
    this.announcementRepositoryProvider = new Factory<AnnouncementRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public AnnouncementRepository get() {
        return Preconditions.checkNotNull(rootComponent.announcementRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The list presenter gets the event bus. The announcement detail presenter further down gets
    // only the application context and this same repository provider.
    this.announcementListPresenterMembersInjector = AnnouncementListPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, announcementRepositoryProvider, eventBusProvider);
    this.announcementListPresenterProvider = AnnouncementListPresenter_Factory.create(announcementListPresenterMembersInjector);
    this.announcementListFragmentMembersInjector = AnnouncementListFragment_MembersInjector.create(announcementListPresenterProvider);
    this.reminderRepositoryProvider = new Factory<ReminderRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public ReminderRepository get() {
        return Preconditions.checkNotNull(rootComponent.reminderRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.pushRepositoryProvider = new Factory<PushRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public PushRepository get() {
        return Preconditions.checkNotNull(rootComponent.pushRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Combines the reminder, synchronization and push repositories. The synchronization provider
    // is the same one the main presenter uses.
    this.settingsPresenterMembersInjector = SettingsPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, reminderRepositoryProvider, synchronizationRepositoryProvider, pushRepositoryProvider);
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(settingsPresenterMembersInjector);
    // Settings is injected as an activity but follows the same presenter-provider pattern as the
    // fragments.
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(settingsPresenterProvider);
    // The disclaimer fragment skips the presenter layer and reads the client repository provider
    // directly. That provider also serves the main and legal notice presenters.
    this.disclaimerFragmentMembersInjector = DisclaimerFragment_MembersInjector.create(clientRepositoryProvider);
    this.conversationRepositoryProvider = new Factory<ConversationRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public ConversationRepository get() {
        return Preconditions.checkNotNull(rootComponent.conversationRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.topicListPresenterMembersInjector = TopicListPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, conversationRepositoryProvider, eventBusProvider);
    this.topicListPresenterProvider = TopicListPresenter_Factory.create(topicListPresenterMembersInjector);
    this.topicListFragmentMembersInjector = TopicListFragment_MembersInjector.create(topicListPresenterProvider);
    // Topic detail pulls six inputs, including attachments, image capture and the conversation
    // repository. The conversation provider is shared with the topic list presenter.
    this.topicDetailPresenterMembersInjector = TopicDetailPresenter_MembersInjector.create(navigatorProvider, imageCaptureUtilsProvider, attachmentUtilsProvider, applicationContextProvider, conversationRepositoryProvider, eventBusProvider);
    this.topicDetailPresenterProvider = TopicDetailPresenter_Factory.create(topicDetailPresenterMembersInjector);
    this.topicDetailFragmentMembersInjector = TopicDetailFragment_MembersInjector.create(topicDetailPresenterProvider);
    this.loginRepositoryProvider = new Factory<LoginRepository>() {
      private final RootComponent rootComponent = builder.rootComponent;
      @Override
      public LoginRepository get() {
        return Preconditions.checkNotNull(rootComponent.loginRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Login gets both the login and user data repositories, plus the event bus.
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(applicationContextProvider, navigatorProvider, loginRepositoryProvider, userDataRepositoryProvider, eventBusProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
    // The appointment presenter gets no application context, only the navigator, the appointment
    // repository and the event bus.
    this.appointmentPresenterMembersInjector = AppointmentPresenter_MembersInjector.create(navigatorProvider, appointmentRepositoryProvider, eventBusProvider);
    this.appointmentPresenterProvider = AppointmentPresenter_Factory.create(appointmentPresenterMembersInjector);
    this.appointmentFragmentMembersInjector = AppointmentFragment_MembersInjector.create(appointmentPresenterProvider);
    // The only presenter here without a navigator: it receives just the application context and
    // the announcement repository.
    this.announcementDetailPresenterMembersInjector = AnnouncementDetailPresenter_MembersInjector.create(applicationContextProvider, announcementRepositoryProvider);
    this.announcementDetailPresenterProvider = AnnouncementDetailPresenter_Factory.create(announcementDetailPresenterMembersInjector);
    this.announcementDetailFragmentMembersInjector = AnnouncementDetailFragment_MembersInjector.create(announcementDetailPresenterProvider);
  }

  /**
   * Each inject overload forwards to the matching members injector. Java picks the overload by the
   * argument's static type at compile time, so passing a fragment typed as a supertype selects
   * that supertype's injector, if one exists.
   */
  @Override
  public void inject(MainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LegalNoticeFragment fragment) {
    legalNoticeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the inquiry fragment's presenter, which carries the navigator, image capture, attachment
   * helper and the InquiryRepository backed by messageRepository().
   */
  @Override
  public void inject(InquiryFragment messageFragment) {
    inquiryFragmentMembersInjector.injectMembers(messageFragment);
  }

  /**
   * Sets both the presenter and the bitmap helper on the user data fragment.
   */
  @Override
  public void inject(UserDataFragment userDataFragment) {
    userDataFragmentMembersInjector.injectMembers(userDataFragment);
  }

  @Override
  public void inject(DamageReportFragment damageReportFragment) {
    damageReportFragmentMembersInjector.injectMembers(damageReportFragment);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    contactFragmentMembersInjector.injectMembers(contactFragment);
  }

  @Override
  public void inject(EmergencyContactFragment emergencyContactFragment) {
    emergencyContactFragmentMembersInjector.injectMembers(emergencyContactFragment);
  }

  @Override
  public void inject(AnnouncementListFragment announcementListFragment) {
    announcementListFragmentMembersInjector.injectMembers(announcementListFragment);
  }

  /**
   * The only non-fragment target. Until this runs, the settings activity's injected members are
   * unset, so it must be called before the activity uses its presenter.
   */
  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DisclaimerFragment disclaimerFragment) {
    // Injects only the client repository provider; no presenter is involved for this fragment.
    disclaimerFragmentMembersInjector.injectMembers(disclaimerFragment);
  }

  @Override
  public void inject(TopicListFragment topicListFragment) {
    topicListFragmentMembersInjector.injectMembers(topicListFragment);
  }

  @Override
  public void inject(TopicDetailFragment topicDetailFragment) {
    topicDetailFragmentMembersInjector.injectMembers(topicDetailFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(AppointmentFragment appointmentFragment) {
    appointmentFragmentMembersInjector.injectMembers(appointmentFragment);
  }

  @Override
  public void inject(AnnouncementDetailFragment announcementDetailFragment) {
    announcementDetailFragmentMembersInjector.injectMembers(announcementDetailFragment);
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and repeated, with
   * the last value winning, and build() checks that both are present.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private RootComponent rootComponent;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the missing type when either input was never set. A null
     * value cannot reach this check through the setters, because they reject it first.
     */
    public ActivityComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (rootComponent == null) {
        throw new IllegalStateException(RootComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a separate component with its own ScopedProvider, so two components
      // built from one builder fetch and hold the Activity separately.
      return new DaggerActivityComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      // Rejects null immediately with a NullPointerException, so the check in build() only catches
      // a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    /**
     * Supplies the application context, content resolver, broadcast manager and every repository
     * that the factories in initialize look up on each get().
     */
    public Builder rootComponent(RootComponent rootComponent) {  
      this.rootComponent = Preconditions.checkNotNull(rootComponent);
      return this;
    }
  }
}

/*
 * Fills the @Inject fields of a TopicDetailPresenter from six providers kept at construction.
 * Three of them, navigator, imageCaptureUtils and attachmentUtils, are not declared in
 * TopicDetailPresenter itself and so belong to a superclass. Every injectMembers call asks each
 * provider again, so whether objects are shared depends on the providers. The factory calls
 * injectMembers right after the no-argument constructor.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;

import javax.inject.Provider;

public final class TopicDetailPresenter_MembersInjector
    implements MembersInjector<TopicDetailPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageCaptureUtils> imageCaptureUtilsProvider;

  private final Provider<AttachmentUtils> attachmentUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public TopicDetailPresenter_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<Context> contextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks are asserts, so they are checked only when Java assertions are enabled at
    // run time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageCaptureUtilsProvider != null;
    this.imageCaptureUtilsProvider = imageCaptureUtilsProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TopicDetailPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<Context> contextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new TopicDetailPresenter_MembersInjector(
        navigatorProvider,
        imageCaptureUtilsProvider,
        attachmentUtilsProvider,
        contextProvider,
        conversationRepositoryProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(TopicDetailPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are also assigned directly, so they must have package or protected access
    // within this package for this to compile.
    instance.navigator = navigatorProvider.get();
    instance.imageCaptureUtils = imageCaptureUtilsProvider.get();
    instance.attachmentUtils = attachmentUtilsProvider.get();
    instance.context = contextProvider.get();
    instance.conversationRepository = conversationRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}

/*
 * Fills the injectable fields of an existing InquiryPresenter from four providers: navigator,
 * image capture utilities, attachment utilities and the inquiry repository. The providers are
 * captured once through the constructor or create, and each injectMembers call takes one value
 * from each and writes it into the matching field. InquiryPresenter_Factory calls this right after
 * constructing a presenter, so the fields are set before the presenter is handed out.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;

import javax.inject.Provider;

public final class InquiryPresenter_MembersInjector
    implements MembersInjector<InquiryPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageCaptureUtils> imageCaptureUtilsProvider;

  private final Provider<AttachmentUtils> attachmentUtilsProvider;

  private final Provider<InquiryRepository> inquiryRepositoryProvider;

  public InquiryPresenter_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<InquiryRepository> inquiryRepositoryProvider) {
    // Assert-based null checks run only when assertions are enabled; otherwise a null provider
    // fails later at injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageCaptureUtilsProvider != null;
    this.imageCaptureUtilsProvider = imageCaptureUtilsProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert inquiryRepositoryProvider != null;
    this.inquiryRepositoryProvider = inquiryRepositoryProvider;
  }

  public static MembersInjector<InquiryPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<InquiryRepository> inquiryRepositoryProvider) {
    return new InquiryPresenter_MembersInjector(
        navigatorProvider,
        imageCaptureUtilsProvider,
        attachmentUtilsProvider,
        inquiryRepositoryProvider);
  }

  @Override
  public void injectMembers(InquiryPresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Plain field writes that need package-visible fields; the contactId field is not touched here
    // and stays at its constructor value.
    instance.navigator = navigatorProvider.get();
    instance.imageCaptureUtils = imageCaptureUtilsProvider.get();
    instance.attachmentUtils = attachmentUtilsProvider.get();
    instance.inquiryRepository = inquiryRepositoryProvider.get();
  }
}

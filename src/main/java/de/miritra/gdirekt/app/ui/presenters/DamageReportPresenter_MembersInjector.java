/*
 * Fills the injectable fields of an existing DamageReportPresenter from four providers: navigator,
 * image capture utilities, attachment utilities and the damage report repository. The providers
 * are captured through the constructor or the static create method, and each injectMembers call
 * takes one value from each provider and assigns it directly to the presenter's field. The
 * presenter must already be constructed, as DamageReportPresenter_Factory does before calling this
 * injector.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;

import javax.inject.Provider;

public final class DamageReportPresenter_MembersInjector
    implements MembersInjector<DamageReportPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageCaptureUtils> imageCaptureUtilsProvider;

  private final Provider<AttachmentUtils> attachmentUtilsProvider;

  private final Provider<DamageReportRepository> damageReportRepositoryProvider;

  public DamageReportPresenter_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<DamageReportRepository> damageReportRepositoryProvider) {
    // Assert-based checks catch a null provider only when assertions are enabled; otherwise the
    // null surfaces as a NullPointerException during injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageCaptureUtilsProvider != null;
    this.imageCaptureUtilsProvider = imageCaptureUtilsProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert damageReportRepositoryProvider != null;
    this.damageReportRepositoryProvider = damageReportRepositoryProvider;
  }

  public static MembersInjector<DamageReportPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<AttachmentUtils> attachmentUtilsProvider,
      Provider<DamageReportRepository> damageReportRepositoryProvider) {
    return new DamageReportPresenter_MembersInjector(
        navigatorProvider,
        imageCaptureUtilsProvider,
        attachmentUtilsProvider,
        damageReportRepositoryProvider);
  }

  @Override
  public void injectMembers(DamageReportPresenter instance) {
    // A null instance is rejected up front, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment is an independent field write, so their order matters only if a provider's
    // get() has side effects of its own.
    instance.navigator = navigatorProvider.get();
    instance.imageCaptureUtils = imageCaptureUtilsProvider.get();
    instance.attachmentUtils = attachmentUtilsProvider.get();
    instance.damageReportRepository = damageReportRepositoryProvider.get();
  }
}

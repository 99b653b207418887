/*
 * Fills the six injected fields of a UserDataPresenter from providers supplied once at
 * construction. create is a static shortcut for the constructor. injectMembers asks each provider
 * for a value on every call, so whether presenters share instances depends on the providers.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.BitmapUtils;
import de.miritra.gdirekt.app.utils.FileUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;

import javax.inject.Provider;

public final class UserDataPresenter_MembersInjector
    implements MembersInjector<UserDataPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<FileUtils> fileUtilsProvider;
  private final Provider<UserDataRepository> mUserDataRepositoryProvider;
  private final Provider<ImageCaptureUtils> imageCaptureUtilsProvider;
  private final Provider<BitmapUtils> bitmapUtilsProvider;

  public UserDataPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {
    // These asserts only take effect when the JVM has assertions enabled. Otherwise a null
    // provider fails later, inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert fileUtilsProvider != null;
    this.fileUtilsProvider = fileUtilsProvider;
    assert mUserDataRepositoryProvider != null;
    this.mUserDataRepositoryProvider = mUserDataRepositoryProvider;
    assert imageCaptureUtilsProvider != null;
    this.imageCaptureUtilsProvider = imageCaptureUtilsProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  public static MembersInjector<UserDataPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider,
      Provider<ImageCaptureUtils> imageCaptureUtilsProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {

    return new UserDataPresenter_MembersInjector(
        contextProvider,
        navigatorProvider,
        fileUtilsProvider,
        mUserDataRepositoryProvider,
        imageCaptureUtilsProvider,
        bitmapUtilsProvider);
  }

  @Override
  public void injectMembers(UserDataPresenter instance) {
    // Rejects null explicitly with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which requires them to be non-private in
    // UserDataPresenter. Each provider is queried once per injected instance.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.fileUtils = fileUtilsProvider.get();
    instance.mUserDataRepository = mUserDataRepositoryProvider.get();
    instance.imageCaptureUtils = imageCaptureUtilsProvider.get();
    instance.bitmapUtils = bitmapUtilsProvider.get();
  }
}

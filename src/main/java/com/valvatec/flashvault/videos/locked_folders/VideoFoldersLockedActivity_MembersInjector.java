/*
 * Fills a VideoFoldersLockedActivity's injected fields from eight providers: seven helpers
 * declared on BaseActivity and the screen's presenter. The constructor and create only store the
 * providers. Each injectMembers call asks every provider for a value, so whether the activity gets
 * a shared or a new object depends on how each provider is set up. The helpers are set through
 * BaseActivity_MembersInjector, and the presenter through injectPresenter.
 */
package com.valvatec.flashvault.videos.locked_folders;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Typed for this one activity, so a single instance can inject any number of
 * VideoFoldersLockedActivity objects.
 */
public final class VideoFoldersLockedActivity_MembersInjector implements MembersInjector<VideoFoldersLockedActivity> {
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<VideoFoldersLockedContract.Presenter> presenterProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs.
   */
  public VideoFoldersLockedActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider, Provider<AdsUtils> adsUtilsProvider,
      Provider<VideoFoldersLockedContract.Presenter> presenterProvider) {
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.transferFileUtilsProvider = transferFileUtilsProvider;
    this.adsUtilsProvider = adsUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that calls the constructor with the same eight providers in the same order.
   */
  public static MembersInjector<VideoFoldersLockedActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<VideoFoldersLockedContract.Presenter> presenterProvider) {
    return new VideoFoldersLockedActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
  }

  /**
   * The seven base-class fields are filled first and the presenter last. Each line calls get on
   * its provider once per injected instance.
   */
  @Override
  public void injectMembers(VideoFoldersLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectAdsUtils(instance, adsUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible presenter field directly. It can also be called on its own to put
   * in a different presenter, such as a test double.
   */
  public static void injectPresenter(VideoFoldersLockedActivity instance,
      VideoFoldersLockedContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

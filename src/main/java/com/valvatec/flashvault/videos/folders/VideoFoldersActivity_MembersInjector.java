/*
 * Fills a VideoFoldersActivity's injected fields from eight providers when the activity calls
 * inject in onCreate. The seven utilities live on the base class, so they are set through
 * BaseActivity_MembersInjector, and the presenter is set last by direct assignment.
 */
package com.valvatec.flashvault.videos.folders;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFoldersActivity_MembersInjector implements MembersInjector<VideoFoldersActivity> {
  /**
   * One provider per field, in the same order the constructor and create take them.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<VideoFoldersContract.Presenter> presenterProvider;

  public VideoFoldersActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<VideoFoldersContract.Presenter> presenterProvider) {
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
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<VideoFoldersActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<VideoFoldersContract.Presenter> presenterProvider) {
    return new VideoFoldersActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider,
        imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider,
        adsUtilsProvider, presenterProvider);
  }

  /**
   * Calls get on each provider once per injection, so an unscoped provider gives each activity
   * instance its own object.
   */
  @Override
  public void injectMembers(VideoFoldersActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectAdsUtils(instance, adsUtilsProvider.get());
    // The presenter comes after every base class field is set.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, which works because this class sits in
   * the same package as the activity.
   */
  public static void injectPresenter(VideoFoldersActivity instance,
      VideoFoldersContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

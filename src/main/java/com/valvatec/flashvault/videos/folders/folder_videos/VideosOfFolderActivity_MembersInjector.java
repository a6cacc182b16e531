/*
 * Fills the dependency fields of a VideosOfFolderActivity from eight Providers kept since
 * construction. injectMembers asks each provider for an object in turn. It hands the seven utility
 * objects to the base activity's static injector helpers and then sets the presenter through this
 * class's own helper. Providers are queried only when injectMembers runs, so each injection gets
 * whatever the providers return at that moment.
 */
package com.valvatec.flashvault.videos.folders.folder_videos;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosOfFolderActivity_MembersInjector implements MembersInjector<VideosOfFolderActivity> {
  /**
   * Providers are stored rather than their values, so none of these objects has to exist when the
   * injector is built.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<VideosOfFolderContract.Presenter> presenterProvider;

  public VideosOfFolderActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<VideosOfFolderContract.Presenter> presenterProvider) {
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
   * Static factory that passes the eight providers, in the same order, to the constructor and
   * returns the result as the MembersInjector interface.
   */
  public static MembersInjector<VideosOfFolderActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<VideosOfFolderContract.Presenter> presenterProvider) {
    return new VideosOfFolderActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VideosOfFolderActivity instance) {
    // The seven utility fields are filled first and the presenter last. If the presenter provider
    // throws, the utilities are already assigned on the instance.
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
   * Static so it can be called without an injector instance. It writes the presenter field
   * directly, so that field must not be private.
   */
  public static void injectPresenter(VideosOfFolderActivity instance,
      VideosOfFolderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

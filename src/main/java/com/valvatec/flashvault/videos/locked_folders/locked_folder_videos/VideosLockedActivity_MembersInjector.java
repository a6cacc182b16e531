/*
 * Dagger members injector that fills a VideosLockedActivity's injectable fields from eight
 * providers. Seven shared helpers are set through the base activity's injector, and the presenter
 * is set directly on this class's own field. A component builds it through create and calls
 * injectMembers once the activity exists, before any of those fields are used.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosLockedActivity_MembersInjector implements MembersInjector<VideosLockedActivity> {
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<VideosLockedContract.Presenter> presenterProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so a binding that
   * cannot be built fails at injection time, not here.
   */
  public VideosLockedActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider, Provider<AdsUtils> adsUtilsProvider,
      Provider<VideosLockedContract.Presenter> presenterProvider) {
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
   * Static factory used by the generated component; it does the same as calling the constructor.
   */
  public static MembersInjector<VideosLockedActivity> create(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider, Provider<AdsUtils> adsUtilsProvider,
      Provider<VideosLockedContract.Presenter> presenterProvider) {
    return new VideosLockedActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
  }

  /**
   * Calls get on every provider on each call, so whether two activities share an instance depends
   * on each binding's scope. The base-class helpers are written first and the presenter last.
   */
  @Override
  public void injectMembers(VideosLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectAdsUtils(instance, adsUtilsProvider.get());
    // The presenter is resolved after the helpers, so a presenter provider that throws leaves the
    // helpers already set on the instance.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set on its own. It assigns the field directly, which requires
   * presenter to be visible from this package.
   */
  public static void injectPresenter(VideosLockedActivity instance,
      VideosLockedContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

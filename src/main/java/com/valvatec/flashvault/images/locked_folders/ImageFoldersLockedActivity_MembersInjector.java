/*
 * Fills the dependencies of an ImageFoldersLockedActivity from eight providers held since
 * construction. injectMembers asks each provider for a value with get() and assigns it. The seven
 * utility objects go through the base activity's static injection helpers, and then the presenter
 * is written straight to the activity's own field. Instances come from create, which only forwards
 * its arguments to the constructor.
 */
package com.valvatec.flashvault.images.locked_folders;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFoldersLockedActivity_MembersInjector implements MembersInjector<ImageFoldersLockedActivity> {
  /**
   * Each provider is kept unopened, so get() runs once per injectMembers call rather than at
   * construction.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<ImageFoldersLockedContract.Presenter> presenterProvider;

  public ImageFoldersLockedActivity_MembersInjector(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<ImageFoldersLockedContract.Presenter> presenterProvider) {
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
   * Static factory with the same eight providers in the same order as the constructor; swapping
   * two providers of the same type here would inject the wrong objects.
   */
  public static MembersInjector<ImageFoldersLockedActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<ImageFoldersLockedContract.Presenter> presenterProvider) {
    return new ImageFoldersLockedActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ImageFoldersLockedActivity instance) {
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
   * Assigns the field directly rather than through a setter, so the activity's presenter field has
   * to stay visible to this package and can't be private.
   */
  public static void injectPresenter(ImageFoldersLockedActivity instance,
      ImageFoldersLockedContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

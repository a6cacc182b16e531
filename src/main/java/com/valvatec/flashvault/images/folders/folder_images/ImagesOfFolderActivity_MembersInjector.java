/*
 * Supplies an ImagesOfFolderActivity with its eight dependencies after the activity already
 * exists, following Dagger's MembersInjector contract. The constructor, or the create factory,
 * stores one Provider per dependency. injectMembers then asks each provider for a value and writes
 * it into the activity. The seven utility objects go through the base activity's injector helpers.
 * The presenter is assigned directly by injectPresenter, so that field must stay non-private and
 * in this package.
 */
package com.valvatec.flashvault.images.folders.folder_images;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesOfFolderActivity_MembersInjector
    implements MembersInjector<ImagesOfFolderActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call requests the dependency at
   * injection time. Whether that yields a shared or a new instance depends on the provider's
   * scope.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider< DateUtils > dateUtilsProvider;

  private final Provider< FileUtils > fileUtilsProvider;

  private final Provider< TransferFileUtils > transferFileUtilsProvider;

  private final Provider< AdsUtils > adsUtilsProvider;

  private final Provider< ImagesOfFolderContract.Presenter > presenterProvider;

  public ImagesOfFolderActivity_MembersInjector(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<ImagesOfFolderContract.Presenter> presenterProvider) {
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
   * Static factory equivalent to the constructor. It takes the providers in the same order as the
   * fields.
   */
  public static MembersInjector<ImagesOfFolderActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<ImagesOfFolderContract.Presenter> presenterProvider) {
    return new ImagesOfFolderActivity_MembersInjector(
        prefsUtilsProvider,
        helperUtilsProvider,
        imageUtilsProvider,
        dateUtilsProvider,
        fileUtilsProvider,
        transferFileUtilsProvider,
        adsUtilsProvider,
        presenterProvider);
  }

  /**
   * Calls get on every provider exactly once per call, so injecting the same activity twice
   * replaces all eight fields.
   */
  @Override
  public void injectMembers(ImagesOfFolderActivity instance) {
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
   * Kept public and static so other injection code can set the presenter without building this
   * injector. It does no null check, so passing null clears the field.
   */
  public static void injectPresenter(
      ImagesOfFolderActivity instance, ImagesOfFolderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

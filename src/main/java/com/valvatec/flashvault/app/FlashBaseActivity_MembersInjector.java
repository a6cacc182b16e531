/*
 * Fills the seven injected fields of a FlashBaseActivity. The constructor and create only store
 * one Provider per field without calling them. Later, injectMembers pulls one value from each and
 * assigns it through the matching static inject method, which writes the activity's field
 * directly. Those static methods can also be called on their own to set a single field with a
 * value of the caller's choice.
 */
package com.valvatec.flashvault.app;

import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashBaseActivity_MembersInjector implements MembersInjector<FlashBaseActivity> {
  /**
   * One provider per injected field. Each is final and fixed at construction, so the sources
   * cannot change for the life of this injector.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  public FlashBaseActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    // Stores references only; no provider is queried here.
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.transferFileUtilsProvider = transferFileUtilsProvider;
    this.adsUtilsProvider = adsUtilsProvider;
  }

  /**
   * Takes the same arguments as the constructor, in the order prefs, helper, image, date, file,
   * transfer, ads. That differs from the field declaration order in FlashBaseActivity. Every type
   * is distinct, so passing two providers in swapped positions fails to compile rather than
   * misassigning.
   */
  public static MembersInjector<FlashBaseActivity> create(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    return new FlashBaseActivity_MembersInjector(
        prefsUtilsProvider,
        helperUtilsProvider,
        imageUtilsProvider,
        dateUtilsProvider,
        fileUtilsProvider,
        transferFileUtilsProvider,
        adsUtilsProvider);
  }

  @Override
  public void injectMembers(FlashBaseActivity instance) {
    // Assigns in argument order, calling each provider's get() once per injectMembers call. An
    // activity recreated after a configuration change receives whatever its provider returns at
    // that time. If a get() throws, the later fields keep their previous values.
    injectPrefsUtils(instance, prefsUtilsProvider.get());
    injectHelperUtils(instance, helperUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
    injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    injectAdsUtils(instance, adsUtilsProvider.get());
  }

  /**
   * Writing the field directly like this requires the target field to stay non-private and
   * non-final.
   */
  public static void injectPrefsUtils(FlashBaseActivity instance, PrefsUtils prefsUtils) {
    instance.prefsUtils = prefsUtils;
  }

  public static void injectHelperUtils(FlashBaseActivity instance, HelperUtils helperUtils) {
    instance.helperUtils = helperUtils;
  }

  public static void injectImageUtils(FlashBaseActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDateUtils(FlashBaseActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectFileUtils(FlashBaseActivity instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectTransferFileUtils(FlashBaseActivity instance,
      TransferFileUtils transferFileUtils) {
    instance.transferFileUtils = transferFileUtils;
  }

  public static void injectAdsUtils(FlashBaseActivity instance, AdsUtils adsUtils) {
    instance.adsUtils = adsUtils;
  }
}

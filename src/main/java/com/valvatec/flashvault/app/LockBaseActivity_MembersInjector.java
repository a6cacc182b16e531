/*
 * Fills the seven injected fields of a LockBaseActivity. Construction only stores one Provider per
 * field. Later, injectMembers asks each for a value and hands it to the matching static inject
 * method, which assigns the activity's field. The static methods also work on their own to set a
 * single field with a value the caller picks.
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

public final class LockBaseActivity_MembersInjector implements MembersInjector<LockBaseActivity> {
  /**
   * Final provider references, set once in the constructor and read on every injectMembers call.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  public LockBaseActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    // Stores references only; no provider is queried until injectMembers.
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.transferFileUtilsProvider = transferFileUtilsProvider;
    this.adsUtilsProvider = adsUtilsProvider;
  }

  /**
   * Only calls the constructor. The arguments run prefs, helper, image, date, file, transfer, ads,
   * unlike the declaration order in LockBaseActivity. Every type differs, so swapping two of them
   * is a compile error rather than a silent misassignment.
   */
  public static MembersInjector<LockBaseActivity> create(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    return new LockBaseActivity_MembersInjector(
        prefsUtilsProvider,
        helperUtilsProvider,
        imageUtilsProvider,
        dateUtilsProvider,
        fileUtilsProvider,
        transferFileUtilsProvider,
        adsUtilsProvider);
  }

  @Override
  public void injectMembers(LockBaseActivity instance) {
    // Fields are assigned in this order, with one get() per provider per call. If a provider's
    // get() throws, the fields after it stay as they were.
    injectPrefsUtils(instance, prefsUtilsProvider.get());
    injectHelperUtils(instance, helperUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
    injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    injectAdsUtils(instance, adsUtilsProvider.get());
  }

  /**
   * Writes the field directly, which requires it to stay non-private and non-final in
   * LockBaseActivity.
   */
  public static void injectPrefsUtils(LockBaseActivity instance, PrefsUtils prefsUtils) {
    instance.prefsUtils = prefsUtils;
  }

  public static void injectHelperUtils(LockBaseActivity instance, HelperUtils helperUtils) {
    instance.helperUtils = helperUtils;
  }

  public static void injectImageUtils(LockBaseActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDateUtils(LockBaseActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectFileUtils(LockBaseActivity instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectTransferFileUtils(LockBaseActivity instance,
      TransferFileUtils transferFileUtils) {
    instance.transferFileUtils = transferFileUtils;
  }

  public static void injectAdsUtils(LockBaseActivity instance, AdsUtils adsUtils) {
    instance.adsUtils = adsUtils;
  }
}

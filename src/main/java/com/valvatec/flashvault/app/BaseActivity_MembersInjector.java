/*
 * Fills BaseActivity's seven injected fields from the providers passed in. injectMembers asks each
 * provider for one instance and assigns the results in a fixed order. The static inject methods
 * are plain field setters that can also be called one at a time. Whether repeated get calls return
 * a shared or a fresh object is left to each provider.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * One provider per injected field, fixed at construction and never replaced.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  public BaseActivity_MembersInjector(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.transferFileUtilsProvider = transferFileUtilsProvider;
    this.adsUtilsProvider = adsUtilsProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider) {
    return new BaseActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPrefsUtils(instance, prefsUtilsProvider.get());
    injectHelperUtils(instance, helperUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
    injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    injectAdsUtils(instance, adsUtilsProvider.get());
  }

  /**
   * No null check is made; a null argument is stored as is.
   */
  public static void injectPrefsUtils(BaseActivity instance, PrefsUtils prefsUtils) {
    instance.prefsUtils = prefsUtils;
  }

  public static void injectHelperUtils(BaseActivity instance, HelperUtils helperUtils) {
    instance.helperUtils = helperUtils;
  }

  public static void injectImageUtils(BaseActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDateUtils(BaseActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectFileUtils(BaseActivity instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectTransferFileUtils(BaseActivity instance,
      TransferFileUtils transferFileUtils) {
    instance.transferFileUtils = transferFileUtils;
  }

  public static void injectAdsUtils(BaseActivity instance, AdsUtils adsUtils) {
    instance.adsUtils = adsUtils;
  }
}

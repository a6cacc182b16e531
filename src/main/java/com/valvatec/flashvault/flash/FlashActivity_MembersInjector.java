/*
 * Fills FlashActivity's injected fields from ten Dagger providers. The constructor and create only
 * store the providers. injectMembers calls get() on each provider and assigns the result: the
 * seven fields inherited from FlashBaseActivity go through FlashBaseActivity_MembersInjector, and
 * the three fields FlashActivity declares itself go through the static inject methods here.
 * Because get() runs on every injection, whether two activities share an instance depends on how
 * each provider was bound.
 */
package com.valvatec.flashvault.flash;

import com.valvatec.flashvault.app.FlashBaseActivity_MembersInjector;
import com.valvatec.flashvault.flash.contract.FlashContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.FlashUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FlashActivity_MembersInjector implements MembersInjector<FlashActivity> {
  /**
   * These seven providers feed the fields FlashActivity inherits from FlashBaseActivity; their
   * order matches the constructor parameters and the calls in injectMembers.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  /**
   * These three providers feed the fields declared on FlashActivity itself.
   */
  private final Provider<FlashUtils> flashUtilsProvider;

  private final Provider<FlashContract.Presenter> presenterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public FlashActivity_MembersInjector(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<FlashUtils> flashUtilsProvider,
      Provider<FlashContract.Presenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.transferFileUtilsProvider = transferFileUtilsProvider;
    this.adsUtilsProvider = adsUtilsProvider;
    this.flashUtilsProvider = flashUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Static factory that passes the ten providers unchanged to the constructor.
   */
  public static MembersInjector<FlashActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<FlashUtils> flashUtilsProvider,
      Provider<FlashContract.Presenter> presenterProvider,
      Provider<Retrofit> retrofitProvider) {
    return new FlashActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, flashUtilsProvider, presenterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(FlashActivity instance) {
    // Inherited fields are filled first, so prefsUtils and the other base helpers are set before
    // the FlashActivity fields.
    FlashBaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectTransferFileUtils(instance, transferFileUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectAdsUtils(instance, adsUtilsProvider.get());
    injectFlashUtils(instance, flashUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * These static injectors write straight to the fields, so FlashActivity's injected fields must
   * stay visible to this package rather than private.
   */
  public static void injectFlashUtils(FlashActivity instance, FlashUtils flashUtils) {
    instance.flashUtils = flashUtils;
  }

  public static void injectPresenter(FlashActivity instance, FlashContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRetrofit(FlashActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}

/*
 * Fills a FlipDownActivity's injected fields from eight providers held since construction.
 * injectMembers calls get() on each provider once per call. It hands the seven shared utility
 * objects to the BaseActivity setters first, then assigns the presenter last. create builds the
 * same object as the constructor, taking the providers in the same order.
 */
package com.valvatec.flashvault.settings.flip_down;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlipDownActivity_MembersInjector implements MembersInjector<FlipDownActivity> {
  /**
   * The constructor keeps one provider per injected field; whether get() returns a new or shared
   * object depends on how each provider was bound.
   */
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TransferFileUtils> transferFileUtilsProvider;

  private final Provider<AdsUtils> adsUtilsProvider;

  private final Provider<FlipDownContract.Presenter> presenterProvider;

  public FlipDownActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TransferFileUtils> transferFileUtilsProvider, Provider<AdsUtils> adsUtilsProvider,
      Provider<FlipDownContract.Presenter> presenterProvider) {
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
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<FlipDownActivity> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<TransferFileUtils> transferFileUtilsProvider,
      Provider<AdsUtils> adsUtilsProvider,
      Provider<FlipDownContract.Presenter> presenterProvider) {
    return new FlipDownActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
  }

  /**
   * The activity calls this through its component in onCreate, so every field is set before
   * attachView.
   */
  @Override
  public void injectMembers(FlipDownActivity instance) {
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
   * Writes the field directly, which needs presenter to be visible in this package rather than
   * private.
   */
  public static void injectPresenter(FlipDownActivity instance,
      FlipDownContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

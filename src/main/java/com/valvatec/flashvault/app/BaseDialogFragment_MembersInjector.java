/*
 * Fills the four injected fields of a BaseDialogFragment. It keeps one Provider per field, and
 * injectMembers asks each for a value and writes it straight into the fragment's field. The static
 * inject methods do the same for a single field with a value the caller supplies, which is why
 * those fields in BaseDialogFragment cannot be private.
 */
package com.valvatec.flashvault.app;

import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public BaseDialogFragment_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider, Provider<ImageUtils> imageUtilsProvider,
      Provider<DateUtils> dateUtilsProvider) {
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. The providers are only stored,
   * so nothing is created until injectMembers runs.
   */
  public static MembersInjector<BaseDialogFragment> create(
      Provider<PrefsUtils> prefsUtilsProvider, Provider<HelperUtils> helperUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DateUtils> dateUtilsProvider) {
    return new BaseDialogFragment_MembersInjector(
        prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Calls get() once per field on every injection, so whether two fragments share an instance
    // depends on how each provider is scoped. If one get() throws, the fields after it keep their
    // old values.
    injectPrefsUtils(instance, prefsUtilsProvider.get());
    injectHelperUtils(instance, helperUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
  }

  public static void injectPrefsUtils(BaseDialogFragment instance, PrefsUtils prefsUtils) {
    instance.prefsUtils = prefsUtils;
  }

  public static void injectHelperUtils(BaseDialogFragment instance, HelperUtils helperUtils) {
    instance.helperUtils = helperUtils;
  }

  public static void injectImageUtils(BaseDialogFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDateUtils(BaseDialogFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}

/*
 * Builds PrefsUtils from SharedPreferences. It is the one factory here whose input is preferences
 * rather than a Context. get() pulls the SharedPreferences from its provider and passes them to
 * AppModule.providePrefUtils. A new wrapper is built each call, since nothing is stored.
 */
package com.valvatec.flashvault.di.modules;

import android.content.SharedPreferences;

import com.valvatec.flashvault.utils.PrefsUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefUtilsFactory implements Factory<PrefsUtils> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvidePrefUtilsFactory(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrefsUtils get() {  
    // The preferences provider is resolved first, then the module wraps it. A null wrapper throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrefUtils(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsUtils> create(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider) {  
    return new AppModule_ProvidePrefUtilsFactory(module, preferencesProvider);
  }

  /**
   * Takes already-resolved SharedPreferences and calls the module, skipping the provider and the
   * null check.
   */
  public static PrefsUtils proxyProvidePrefUtils(
      AppModule instance,
      SharedPreferences sharedPreferences) {
    return instance.providePrefUtils(sharedPreferences);
  }
}

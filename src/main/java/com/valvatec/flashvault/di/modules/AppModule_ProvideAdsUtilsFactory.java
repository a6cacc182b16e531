/*
 * Builds AdsUtils for the Dagger graph by pulling a Context and a PrefsUtils from their providers
 * and handing them to AppModule.provideAdsUtils. The module and both providers are fixed at
 * construction through create. get() resolves the providers again on every call and keeps nothing,
 * so each call yields a new AdsUtils.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.PrefsUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdsUtilsFactory implements Factory<AdsUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsUtils> prefsUtilsProvider;

  public AppModule_ProvideAdsUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PrefsUtils> prefsUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsUtilsProvider = prefsUtilsProvider;
  }

  @Override
  public AdsUtils get() {  
    // Context is fetched before PrefsUtils because Java evaluates arguments left to right. A null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAdsUtils(contextProvider.get(), prefsUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsUtils> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PrefsUtils> prefsUtilsProvider) {  
    return new AppModule_ProvideAdsUtilsFactory(module, contextProvider, prefsUtilsProvider);
  }

  /**
   * Calls the module with arguments the caller already holds, bypassing the providers and the null
   * check.
   */
  public static AdsUtils proxyProvideAdsUtils(
      AppModule instance,
      Context context,
      PrefsUtils prefs) {
    return instance.provideAdsUtils(context, prefs);
  }
}

/*
 * Dagger factory that exposes AppModule.provideSharedPreferences as a Provider. get asks
 * contextProvider for a Context and passes it to the module on every call, so any caching comes
 * from how the component wraps this factory, not from the factory itself.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the default SharedPreferences from the module; the Context is fetched from its
 * provider at each call.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // A null from the module becomes a NullPointerException carrying this message, so null never
    // reaches the injected field.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry the component uses to build the factory; it is the same as calling the
   * constructor.
   */
  public static Factory<SharedPreferences> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Direct module call with no null check.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance,
      Context context) {
    return instance.provideSharedPreferences(context);
  }
}

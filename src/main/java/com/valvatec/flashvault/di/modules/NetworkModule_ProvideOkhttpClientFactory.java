/*
 * Supplies an OkHttpClient to the graph by passing the SharedPreferences from its provider to
 * NetworkModule.provideOkhttpClient. The module and provider are fixed at construction. get()
 * repeats the lookup and the module call each time without keeping the client. A null client is
 * rejected with NullPointerException.
 */
package com.valvatec.flashvault.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Preferences are fetched on every call, so the module always receives whatever the provider
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.provideOkhttpClient(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the module and the preferences provider.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new NetworkModule_ProvideOkhttpClientFactory(module, sharedPreferencesProvider);
  }
}

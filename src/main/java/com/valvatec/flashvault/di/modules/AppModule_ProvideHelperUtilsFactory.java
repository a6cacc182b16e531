/*
 * Wraps AppModule.provideHelperUtils as a Factory. get() pulls the current Context from its
 * provider and asks the module for a HelperUtils. Because the module constructs a new object each
 * time and this class stores none, every get() returns a fresh instance.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.HelperUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHelperUtilsFactory implements Factory<HelperUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideHelperUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HelperUtils get() {  
    // Rejects a null HelperUtils with NullPointerException and the fixed message.
    return Preconditions.checkNotNull(
        module.provideHelperUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelperUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideHelperUtilsFactory(module, contextProvider);
  }

  /**
   * Bypasses the provider and the null check by calling the module with the supplied Context.
   */
  public static HelperUtils proxyProvideHelperUtils(
      AppModule instance,
      Context context) {
    return instance.provideHelperUtils(context);
  }
}

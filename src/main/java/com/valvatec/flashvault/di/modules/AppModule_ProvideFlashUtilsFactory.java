/*
 * Turns the AppModule.provideFlashUtils method into a Factory. Each get() asks the context
 * provider for a Context, passes it to the module, and returns the new FlashUtils. Nothing is
 * cached here, so repeated calls build separate instances.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.FlashUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFlashUtilsFactory implements Factory<FlashUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFlashUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlashUtils get() {  
    // Guards the non-@Nullable contract: a null from the module throws NullPointerException with
    // this text.
    return Preconditions.checkNotNull(
        module.provideFlashUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlashUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideFlashUtilsFactory(module, contextProvider);
  }

  /**
   * Static shortcut that calls the module directly with a given Context, without the null check.
   */
  public static FlashUtils proxyProvideFlashUtils(
      AppModule instance,
      Context context) {
    return instance.provideFlashUtils(context);
  }
}

/*
 * Produces DateUtils by taking a Context from its provider and passing it to
 * AppModule.provideDateUtils. get() repeats this on every call without caching, so the
 * once-per-component rule of the @Singleton binding is not kept in this class.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.DateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDateUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateUtils get() {  
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(
        module.provideDateUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideDateUtilsFactory(module, contextProvider);
  }

  /**
   * Direct call into the module with a ready Context, with no provider lookup and no null check.
   */
  public static DateUtils proxyProvideDateUtils(
      AppModule instance,
      Context context) {
    return instance.provideDateUtils(context);
  }
}

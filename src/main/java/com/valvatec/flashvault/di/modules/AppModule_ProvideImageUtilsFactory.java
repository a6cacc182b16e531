/*
 * Wraps AppModule.provideImageUtils as a Factory. Each get() takes a Context from its provider and
 * passes it to the module, which constructs a new ImageUtils. This class keeps no result, so any
 * single shared instance comes from the @Singleton scope outside it.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.ImageUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideImageUtilsFactory implements Factory<ImageUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideImageUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUtils get() {  
    // If the module returned null, this throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideImageUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideImageUtilsFactory(module, contextProvider);
  }

  /**
   * Invokes the module directly with a Context the caller already has, without a null check.
   */
  public static ImageUtils proxyProvideImageUtils(
      AppModule instance,
      Context context) {
    return instance.provideImageUtils(context);
  }
}

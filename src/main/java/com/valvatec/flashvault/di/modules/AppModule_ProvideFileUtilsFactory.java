/*
 * Produces FileUtils by fetching a Context from its provider and calling
 * AppModule.provideFileUtils with it. Each get() runs the module method again and returns a new
 * object, so sharing one instance relies on the @Singleton scope kept outside this factory.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFileUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {  
    // A null from the module fails here with NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFileUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideFileUtilsFactory(module, contextProvider);
  }

  /**
   * Skips both the provider and the null check; the caller supplies the Context.
   */
  public static FileUtils proxyProvideFileUtils(
      AppModule instance,
      Context context) {
    return instance.provideFileUtils(context);
  }
}

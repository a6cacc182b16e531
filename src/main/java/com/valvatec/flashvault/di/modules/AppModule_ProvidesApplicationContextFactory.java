package com.valvatec.flashvault.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context from the module; the component wraps it in DoubleCheck, so
 * this get() runs once.
 */
public final class AppModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    return Preconditions.checkNotNull(
        module.providesApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {  
    return new AppModule_ProvidesApplicationContextFactory(module);
  }

  /**
   * Direct module call with no null check.
   */
  public static Context proxyProvidesApplicationContext(AppModule instance) {
    return instance.providesApplicationContext();
  }
}

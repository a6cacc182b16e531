/*
 * Builds TransferFileUtils by getting a Context from its provider and calling
 * AppModule.provideTransferFileUtils. The module binding carries no scope, and get() stores
 * nothing. So every request made through this factory produces a separate instance.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;

import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTransferFileUtilsFactory implements Factory<TransferFileUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTransferFileUtilsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransferFileUtils get() {  
    // Converts a null result from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTransferFileUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransferFileUtils> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideTransferFileUtilsFactory(module, contextProvider);
  }

  /**
   * Direct module call using a Context the caller provides, with no provider lookup or null check.
   */
  public static TransferFileUtils proxyProvideTransferFileUtils(
      AppModule instance,
      Context context) {
    return instance.provideTransferFileUtils(context);
  }
}

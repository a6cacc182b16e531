/*
 * Exposes FlashModule.provideFlashPresenter as a Factory for the FlashContract.Presenter binding.
 * The presenter takes no dependencies, so get() just calls the module and checks the result. It
 * does not cache, so each call creates a new presenter.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.flash.contract.FlashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashModule_ProvideFlashPresenterFactory implements Factory<FlashContract.Presenter> {
  private final FlashModule module;

  public FlashModule_ProvideFlashPresenterFactory(FlashModule module) {
    this.module = module;
  }

  @Override
  public FlashContract.Presenter get() {  
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFlashPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlashContract.Presenter> create(FlashModule module) {  
    return new FlashModule_ProvideFlashPresenterFactory(module);
  }

  /**
   * Calls the module directly and returns its result unchecked.
   */
  public static FlashContract.Presenter proxyProvideFlashPresenter(FlashModule instance) {
    return instance.provideFlashPresenter();
  }
}

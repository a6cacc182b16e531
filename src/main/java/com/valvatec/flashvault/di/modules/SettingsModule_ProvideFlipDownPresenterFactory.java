/*
 * Supplies the flip-down presenter to Dagger by delegating to the settings module. get() asks the
 * module for a presenter and rejects a null result, while the static proxy calls the same module
 * method without that check.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideFlipDownPresenterFactory implements Factory<FlipDownContract.Presenter> {
  private final SettingsModule module;

  public SettingsModule_ProvideFlipDownPresenterFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public FlipDownContract.Presenter get() {
    // The module method runs again on each get(). If it returns null, a NullPointerException with
    // this message is thrown instead of null reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideFlipDownPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlipDownContract.Presenter> create(SettingsModule module) {
    return new SettingsModule_ProvideFlipDownPresenterFactory(module);
  }

  /** Proxies {@link SettingsModule#provideFlipDownPresenter()}. */
  public static FlipDownContract.Presenter proxyProvideFlipDownPresenter(SettingsModule instance) {
    return instance.provideFlipDownPresenter();
  }
}

/*
 * Binds the flip-down settings contract to a no-argument FlipDownPresenter, kept as one instance
 * per component by @Singleton.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;
import com.valvatec.flashvault.settings.flip_down.presenter.FlipDownPresenter;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger Module class for Settings Module of the App
 */

@dagger.Module
public class SettingsModule {

    @Provides
    @Singleton
    FlipDownContract.Presenter provideFlipDownPresenter(){
        return new FlipDownPresenter();
    }
}

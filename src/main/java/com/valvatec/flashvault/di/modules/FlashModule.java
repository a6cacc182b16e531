package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.flash.contract.FlashContract;
import com.valvatec.flashvault.flash.presenter.FlashPresenter;

import dagger.Provides;

import javax.inject.Singleton;

/**Dagger module for Flash Activities
 * Presenter for Flash Activities
 */

@dagger.Module
public class FlashModule {
    /**
     * Singleton scope: one FlashPresenter for the component's whole lifetime, shared by every
     * injection.
     */
    @Singleton
    @Provides
    FlashContract.Presenter provideFlashPresenter(){
        return new FlashPresenter();
    }
}

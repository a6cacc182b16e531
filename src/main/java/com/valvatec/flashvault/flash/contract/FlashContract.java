/*
 * Declares the view and presenter roles for this screen: the presenter receives a preferences
 * helper and a Retrofit instance, then fetches ad details.
 */
package com.valvatec.flashvault.flash.contract;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.utils.PrefsUtils;

import retrofit2.Retrofit;

public interface FlashContract {

    interface View extends BaseContract.View {}

    interface Presenter extends BaseContract.Presenter<View> {
        void attachPrefUtils(PrefsUtils prefsUtils);
        void attachApiInterface(Retrofit retrofit);
        void getAdDetails();
    }
}

/*
 * Defines the two sides of the installed-apps screen: the presenter loads the apps from a
 * PackageManager, and the view receives either the list or an error message.
 */
package com.valvatec.flashvault.settings.flip_down.contract;

import android.content.pm.PackageManager;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.InstalledApp;

import java.util.ArrayList;

public interface FlipDownContract {
    interface View extends BaseContract.View {
        void onInstalledAppsLoadedSuccessfully(ArrayList<InstalledApp> list);
        void onInstalledAppsLoadFailed(String error);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getInstalledApps(PackageManager pm);
    }
}

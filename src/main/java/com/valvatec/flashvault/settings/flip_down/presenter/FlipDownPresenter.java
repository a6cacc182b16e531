/*
 * Loads every app with a launcher entry, except this app itself, on an IO thread, sorts it by name
 * ignoring case and hands it to the attached view on the main thread. Each load's subscription is
 * kept in one CompositeDisposable. detachView disposes all pending loads and drops the view, so a
 * load still running when the screen goes away reports nothing. A result that arrives while no
 * view is attached is dropped.
 */
package com.valvatec.flashvault.settings.flip_down.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.valvatec.flashvault.server.InstalledApp;
import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlipDownPresenter implements FlipDownContract.Presenter {
    private FlipDownContract.View view;
    /**
     * Holds the disposable of every load started since the last detachView.
     */
    private CompositeDisposable subscriptions;

    public FlipDownPresenter() {
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(FlipDownContract.View view) {
        this.view = view;
    }

    @Override
    public void getInstalledApps(PackageManager pm) {
        // Querying the package manager and loading icons run on the IO scheduler. Results and
        // errors come back on the main thread, where the view can touch its widgets.
        getInstalledAppsObservable(pm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ArrayList<InstalledApp>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<InstalledApp> beans) {
                // The view may have been detached after the load began.
                if (view != null)
                    view.onInstalledAppsLoadedSuccessfully(beans);
            }

            @Override
            public void onError(Throwable error) {
                if (view != null)
                    view.onInstalledAppsLoadFailed(error.getMessage());
            }
        });
    }


    /**
     * Builds the list lazily: nothing is queried until the Single is subscribed, and an exception
     * thrown inside subscribe reaches the observer as onError.
     */
    private Single<ArrayList<InstalledApp>> getInstalledAppsObservable(final PackageManager pm) {
        return Single.create(new SingleOnSubscribe<ArrayList<InstalledApp>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<InstalledApp>> emitter) throws Exception {
                ArrayList<InstalledApp> arrayListInstalledAppsBean = new ArrayList<>();
                try {
                    // Matching ACTION_MAIN with CATEGORY_LAUNCHER returns each launchable
                    // activity, so an app with two launcher activities appears twice in the list.
                    Intent i = new Intent(Intent.ACTION_MAIN, null);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);

                    List<ResolveInfo> availableActivities = pm.queryIntentActivities(i, 0);
                    // looping through all launchable activities, skipping this app itself
                    for (ResolveInfo ri : availableActivities) {
                        if (ri.activityInfo.packageName.equals("com.valvatec.flashvault"))
                            continue;
                        InstalledApp installedAppsBean = new InstalledApp();
                        installedAppsBean.setAppIcon(ri.activityInfo.loadIcon(pm));
                        installedAppsBean.setAppName(ri.loadLabel(pm).toString());
                        installedAppsBean.setAppPackage(ri.activityInfo.packageName);
                        arrayListInstalledAppsBean.add(installedAppsBean);
                    }
                    // sort according to the name comparision
                    Collections.sort(arrayListInstalledAppsBean, new Comparator<InstalledApp>() {
                        @Override
                        public int compare(InstalledApp s1, InstalledApp s2) {
                            // Case is ignored, so "alpha" sorts before "Beta" although 'B'
                            // precedes 'a' in plain string order.
                            return s1.getAppName().compareToIgnoreCase(s2.getAppName());
                        }
                    });
                } catch (Exception e) {
                    // A failure is logged and ends the load through onError.
                    e.printStackTrace();
                    // Rethrowing makes the Single fail, so the success call below is skipped.
                    throw e;
                }
                // Reached only when the query and the sort both finished.
                emitter.onSuccess(arrayListInstalledAppsBean);
            }
        });

    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // clear disposes every load but leaves the container usable, so the presenter can be
        // attached and load again.
        subscriptions.clear();
        this.view = null;
    }
}

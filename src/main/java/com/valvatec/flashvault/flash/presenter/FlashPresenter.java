/*
 * Fetches ad details from the server and records in preferences whether ads should be shown.
 * Callers must call attachPrefUtils and attachApiInterface before getAdDetails, because the
 * request uses the API client and every callback writes through the preferences helper. The
 * request runs on the IO scheduler and its callbacks on the Android main thread. Its disposable
 * goes into a shared CompositeDisposable that detachView clears, which cancels a request still in
 * flight.
 */
package com.valvatec.flashvault.flash.presenter;

import com.valvatec.flashvault.flash.contract.FlashContract;
import com.valvatec.flashvault.server.AdDetails;
import com.valvatec.flashvault.server.AppApi;
import com.valvatec.flashvault.utils.PrefsUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class FlashPresenter implements FlashContract.Presenter {
    private FlashContract.View view;
    private CompositeDisposable subscriptions;
    private PrefsUtils prefsUtils;
    private AppApi api;

    public FlashPresenter() {
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(FlashContract.View view) {
        this.view = view;
    }

    @Override
    public void attachPrefUtils(PrefsUtils prefsUtils) {
        this.prefsUtils = prefsUtils;
    }

    @Override
    public void attachApiInterface(Retrofit retrofit) {
        // getAdDetails dereferences this client, so this must run before any fetch.
        api = retrofit.create(AppApi.class);
    }

    @Override
    public void getAdDetails() {
        api.getAdDetails().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdDetails>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets detachView cancel the request, so no late
                        // callback writes preferences after the view is gone.
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(AdDetails adDetails) {
                        // The response is stored even when it reports failure. Ads are turned on
                        // only for a successful response whose result tag is 1; for example, tag 0
                        // or a failed response turns them off.
                        prefsUtils.saveAdDetails(adDetails);
                        if (adDetails.isSuccess()) {
                            prefsUtils.setShowAds(adDetails.getResult().getTag() == 1);
                        } else {
                            prefsUtils.setShowAds(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error also turns ads off, rather than keeping the
                        // previous setting.
                        prefsUtils.setShowAds(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }
}

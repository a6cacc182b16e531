/*
 * Fills an ImagesLockedActivity's injected fields from eight providers: seven utility objects set
 * through the base activity's injector helpers, then the screen's presenter set directly on the
 * activity. The constructor and create only store the providers, so nothing is fetched until
 * injectMembers runs. Each injectMembers call asks every provider for a value again, so whether
 * the activity gets a shared or a fresh object depends on how each provider is bound.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images;

import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesLockedActivity_MembersInjector implements MembersInjector<ImagesLockedActivity> {
    private final Provider<PrefsUtils> prefsUtilsProvider;

    private final Provider<HelperUtils> helperUtilsProvider;

    private final Provider<ImageUtils> imageUtilsProvider;

    private final Provider<DateUtils> dateUtilsProvider;

    private final Provider<FileUtils> fileUtilsProvider;

    private final Provider<TransferFileUtils> transferFileUtilsProvider;

    private final Provider<AdsUtils> adsUtilsProvider;

    private final Provider<ImagesLockedContract.Presenter> presenterProvider;

    /**
     * Stores the providers without calling any of them, so building the injector never creates a
     * dependency.
     */
    public ImagesLockedActivity_MembersInjector(Provider<PrefsUtils> prefsUtilsProvider,
                                                Provider<HelperUtils> helperUtilsProvider,
                                                Provider<ImageUtils> imageUtilsProvider,
                                                Provider<DateUtils> dateUtilsProvider,
                                                Provider<FileUtils> fileUtilsProvider,
                                                Provider<TransferFileUtils> transferFileUtilsProvider,
                                                Provider<AdsUtils> adsUtilsProvider,
                                                Provider<ImagesLockedContract.Presenter> presenterProvider) {
        this.prefsUtilsProvider = prefsUtilsProvider;
        this.helperUtilsProvider = helperUtilsProvider;
        this.imageUtilsProvider = imageUtilsProvider;
        this.dateUtilsProvider = dateUtilsProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.transferFileUtilsProvider = transferFileUtilsProvider;
        this.adsUtilsProvider = adsUtilsProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that returns a new injector over the same providers, passed in the
     * constructor's order.
     */
    public static MembersInjector<ImagesLockedActivity> create(Provider<PrefsUtils> prefsUtilsProvider,
                                                               Provider<HelperUtils> helperUtilsProvider,
                                                               Provider<ImageUtils> imageUtilsProvider,
                                                               Provider<DateUtils> dateUtilsProvider,
                                                               Provider<FileUtils> fileUtilsProvider,
                                                               Provider<TransferFileUtils> transferFileUtilsProvider,
                                                               Provider<AdsUtils> adsUtilsProvider,
                                                               Provider<ImagesLockedContract.Presenter> presenterProvider) {
        return new ImagesLockedActivity_MembersInjector(prefsUtilsProvider, helperUtilsProvider, imageUtilsProvider, dateUtilsProvider, fileUtilsProvider, transferFileUtilsProvider, adsUtilsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ImagesLockedActivity instance) {
        // The base activity's fields are filled first, in the order shown, and the presenter last.
        // Each get() happens here, so a provider that throws leaves the fields before it already
        // set and the ones after it untouched.
        BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
        BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
        BaseActivity_MembersInjector.injectImageUtils(instance, imageUtilsProvider.get());
        BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
        BaseActivity_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
        BaseActivity_MembersInjector.injectTransferFileUtils(instance, transferFileUtilsProvider.get());
        BaseActivity_MembersInjector.injectAdsUtils(instance, adsUtilsProvider.get());
        // Only assigns the presenter; no presenter method is called here, so nothing in this step
        // attaches the view to it.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the activity's non-private presenter field directly with no null check, so passing
     * null clears it.
     */
    public static void injectPresenter(ImagesLockedActivity instance, ImagesLockedContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}

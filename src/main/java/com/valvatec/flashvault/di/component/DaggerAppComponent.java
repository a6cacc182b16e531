/*
 * Wires the app's shared helper objects and per-screen presenters into activities and one dialog
 * fragment, using Dagger's DoubleCheck and Preconditions. A caller sets an AppModule and a
 * NetworkModule on the Builder, and the other four modules default to new instances; build() hands
 * the builder to the constructor. The constructor's initialize() creates one memoizing provider
 * per cached dependency, in dependency order, with the application context first. Each public
 * inject overload forwards to a private method that writes fields through the matching
 * MembersInjector. Cached values come from those providers, while TransferFileUtils, AdsUtils and
 * the Retrofit chain are requested again through the get helpers on each injection. Because the
 * providers live in the component, every object they cache is shared by all targets injected by
 * the same component.
 */
package com.valvatec.flashvault.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.app.BaseActivity_MembersInjector;
import com.valvatec.flashvault.app.BaseDialogFragment;
import com.valvatec.flashvault.app.BaseDialogFragment_MembersInjector;
import com.valvatec.flashvault.app.FlashBaseActivity;
import com.valvatec.flashvault.app.FlashBaseActivity_MembersInjector;
import com.valvatec.flashvault.app.LockBaseActivity;
import com.valvatec.flashvault.app.LockBaseActivity_MembersInjector;
import com.valvatec.flashvault.di.modules.AppModule;
import com.valvatec.flashvault.di.modules.AppModule_ProvideAdsUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideDateUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideFileUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideFlashUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideHelperUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideImageUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvidePrefUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideSharedPreferencesFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvideTransferFileUtilsFactory;
import com.valvatec.flashvault.di.modules.AppModule_ProvidesApplicationContextFactory;
import com.valvatec.flashvault.di.modules.FlashModule;
import com.valvatec.flashvault.di.modules.FlashModule_ProvideFlashPresenterFactory;
import com.valvatec.flashvault.di.modules.ImageModule;
import com.valvatec.flashvault.di.modules.ImageModule_ProvideImageFoldersLockedPresenterFactory;
import com.valvatec.flashvault.di.modules.ImageModule_ProvideImageFoldersPresenterFactory;
import com.valvatec.flashvault.di.modules.ImageModule_ProvideImagesLockedPresenterFactory;
import com.valvatec.flashvault.di.modules.ImageModule_ProvideImagesOfFolderPresenterFactory;
import com.valvatec.flashvault.di.modules.NetworkModule;
import com.valvatec.flashvault.di.modules.SettingsModule;
import com.valvatec.flashvault.di.modules.SettingsModule_ProvideFlipDownPresenterFactory;
import com.valvatec.flashvault.di.modules.VideoModule;
import com.valvatec.flashvault.di.modules.VideoModule_ProvideVideoFoldersLockedPresenterFactory;
import com.valvatec.flashvault.di.modules.VideoModule_ProvideVideoFoldersPresenterFactory;
import com.valvatec.flashvault.di.modules.VideoModule_ProvideVideosLockedPresenterFactory;
import com.valvatec.flashvault.di.modules.VideoModule_ProvideVideosOfFolderPresenterFactory;
import com.valvatec.flashvault.flash.FlashActivity;
import com.valvatec.flashvault.flash.FlashActivity_MembersInjector;
import com.valvatec.flashvault.flash.contract.FlashContract;
import com.valvatec.flashvault.images.folders.ImageFoldersActivity;
import com.valvatec.flashvault.images.folders.ImageFoldersActivity_MembersInjector;
import com.valvatec.flashvault.images.folders.contract.ImageFoldersContract;
import com.valvatec.flashvault.images.folders.folder_images.ImagesOfFolderActivity;
import com.valvatec.flashvault.images.folders.folder_images.ImagesOfFolderActivity_MembersInjector;
import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity_MembersInjector;
import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity_MembersInjector;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;
import com.valvatec.flashvault.settings.flip_down.FlipDownActivity;
import com.valvatec.flashvault.settings.flip_down.FlipDownActivity_MembersInjector;
import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.FlashUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.folders.VideoFoldersActivity;
import com.valvatec.flashvault.videos.folders.VideoFoldersActivity_MembersInjector;
import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;
import com.valvatec.flashvault.videos.folders.folder_videos.VideosOfFolderActivity;
import com.valvatec.flashvault.videos.folders.folder_videos.VideosOfFolderActivity_MembersInjector;
import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity_MembersInjector;
import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity_MembersInjector;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph: the context it returns is passed to the SharedPreferences provider and to
   * the helper, image, date, file and flash utility providers. It is also read again on every
   * TransferFileUtils and AdsUtils request.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Cached once per component; it feeds PrefsUtils and is also read each time an OkHttpClient is
   * built during a FlashActivity injection.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Shared PrefsUtils; besides being injected into every target, it is passed into each AdsUtils
   * request.
   */
  private Provider<PrefsUtils> providePrefUtilsProvider;

  private Provider<HelperUtils> provideHelperUtilsProvider;

  private Provider<ImageUtils> provideImageUtilsProvider;

  private Provider<DateUtils> provideDateUtilsProvider;

  private Provider<FileUtils> provideFileUtilsProvider;

  /**
   * Kept after initialize because getTransferFileUtils and getAdsUtils call into the module
   * directly on every injection instead of going through a cached provider.
   */
  private AppModule appModule;

  /**
   * Used only by the FlashActivity injection; like the other utility providers it is created
   * lazily on the first get.
   */
  private Provider<FlashUtils> provideFlashUtilsProvider;

  /**
   * This and the presenter providers below are wrapped in DoubleCheck, so each screen type
   * receives the same presenter object for as long as this component lives, even across new
   * activity instances.
   */
  private Provider<FlashContract.Presenter> provideFlashPresenterProvider;

  /**
   * Kept for getOkHttpClient and getRetrofit, which ask the module for network objects on each
   * FlashActivity injection rather than caching them.
   */
  private NetworkModule networkModule;

  private Provider<ImageFoldersLockedContract.Presenter>
      provideImageFoldersLockedPresenterProvider;

  private Provider<ImagesLockedContract.Presenter> provideImagesLockedPresenterProvider;

  private Provider<ImageFoldersContract.Presenter> provideImageFoldersPresenterProvider;

  private Provider<ImagesOfFolderContract.Presenter> provideImagesOfFolderPresenterProvider;

  private Provider<VideoFoldersLockedContract.Presenter>
      provideVideoFoldersLockedPresenterProvider;

  private Provider<VideosLockedContract.Presenter> provideVideosLockedPresenterProvider;

  private Provider<VideoFoldersContract.Presenter> provideVideoFoldersPresenterProvider;

  private Provider<VideosOfFolderContract.Presenter> provideVideosOfFolderPresenterProvider;

  private Provider<FlipDownContract.Presenter> provideFlipDownPresenterProvider;

  /**
   * Private so a component can only come from Builder.build, which has already checked that
   * appModule and networkModule are set and filled in defaults for the other modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; the returned Builder starts with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds every cached provider. Order matters: each factory's create receives the current value
   * of the provider fields it depends on. The context provider must therefore be assigned before
   * the SharedPreferences and utility providers, and SharedPreferences before PrefsUtils;
   * reordering would hand a null provider to a factory. DoubleCheck.provider makes each factory
   * run at most once, on the first get, and return that same instance afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Nothing is created yet; the module's context method only runs on the first get, typically
    // during the first injection.
    this.providesApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, providesApplicationContextProvider));
    // PrefsUtils depends on the context only indirectly, through the SharedPreferences provider
    // assigned just above.
    this.providePrefUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrefUtilsFactory.create(
                builder.appModule, provideSharedPreferencesProvider));
    this.provideHelperUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideHelperUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    this.provideImageUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideImageUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    this.provideDateUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDateUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    this.provideFileUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideFileUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    // Copied into a field here because the uncached get helpers still need the module after the
    // builder is no longer referenced.
    this.appModule = builder.appModule;
    this.provideFlashUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideFlashUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    // Presenter factories take only their module and no other provider, so their position among
    // these assignments does not affect correctness.
    this.provideFlashPresenterProvider =
        DoubleCheck.provider(FlashModule_ProvideFlashPresenterFactory.create(builder.flashModule));
    this.networkModule = builder.networkModule;
    this.provideImageFoldersLockedPresenterProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageFoldersLockedPresenterFactory.create(builder.imageModule));
    this.provideImagesLockedPresenterProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImagesLockedPresenterFactory.create(builder.imageModule));
    this.provideImageFoldersPresenterProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageFoldersPresenterFactory.create(builder.imageModule));
    this.provideImagesOfFolderPresenterProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImagesOfFolderPresenterFactory.create(builder.imageModule));
    this.provideVideoFoldersLockedPresenterProvider =
        DoubleCheck.provider(
            VideoModule_ProvideVideoFoldersLockedPresenterFactory.create(builder.videoModule));
    this.provideVideosLockedPresenterProvider =
        DoubleCheck.provider(
            VideoModule_ProvideVideosLockedPresenterFactory.create(builder.videoModule));
    this.provideVideoFoldersPresenterProvider =
        DoubleCheck.provider(
            VideoModule_ProvideVideoFoldersPresenterFactory.create(builder.videoModule));
    this.provideVideosOfFolderPresenterProvider =
        DoubleCheck.provider(
            VideoModule_ProvideVideosOfFolderPresenterFactory.create(builder.videoModule));
    this.provideFlipDownPresenterProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideFlipDownPresenterFactory.create(builder.settingsModule));
  }

  /**
   * Not cached: the module method runs again, with the shared context, on every call. Each
   * injected target therefore gets whatever the module returns at that moment. checkNotNull throws
   * a NullPointerException with the given message if the module returns null.
   */
  private TransferFileUtils getTransferFileUtils() {
    return Preconditions.checkNotNull(
        AppModule_ProvideTransferFileUtilsFactory.proxyProvideTransferFileUtils(
            appModule, providesApplicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Likewise uncached; it receives the shared context and PrefsUtils, so it relies on initialize
   * having already set those providers, which the constructor guarantees before any inject call is
   * possible.
   */
  private AdsUtils getAdsUtils() {
    return Preconditions.checkNotNull(
        AppModule_ProvideAdsUtilsFactory.proxyProvideAdsUtils(
            appModule, providesApplicationContextProvider.get(), providePrefUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built per call from the shared SharedPreferences; only getRetrofit uses it.
   */
  private OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNull(
        networkModule.provideOkhttpClient(provideSharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java evaluates arguments left to right, so the Gson is obtained and null-checked before the
   * OkHttpClient is built. Both are fresh requests to the module, and a null from either step, or
   * from the final result, throws a NullPointerException. Example: injecting FlashActivity twice
   * calls provideGson, provideOkhttpClient and provideApiInterface twice each, while the
   * SharedPreferences behind the client is created only once.
   */
  private Retrofit getRetrofit() {
    return Preconditions.checkNotNull(
        networkModule.provideApiInterface(
            Preconditions.checkNotNull(
                networkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method"),
            getOkHttpClient()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java picks the inject overload by the static type of the argument. A subclass instance passed
   * through a supertype reference therefore gets only the fields that overload writes; for
   * example, a FlashActivity passed as FlashBaseActivity gets no presenter or Retrofit.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(FlashBaseActivity flashBaseActivity) {
    injectFlashBaseActivity(flashBaseActivity);
  }

  @Override
  public void inject(LockBaseActivity lockBaseActivity) {
    injectLockBaseActivity(lockBaseActivity);
  }

  /**
   * The dialog fragment path writes only four utilities and never touches the file, transfer or
   * ads helpers.
   */
  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {
    injectBaseDialogFragment(baseDialogFragment);
  }

  /**
   * Routes to the richest injection: FlashBaseActivity's fields plus FlashActivity's own flash
   * utilities, presenter and Retrofit.
   */
  @Override
  public void inject(FlashActivity flashActivity) {
    injectFlashActivity(flashActivity);
  }

  @Override
  public void inject(ImageFoldersLockedActivity imageFoldersLockedActivity) {
    injectImageFoldersLockedActivity(imageFoldersLockedActivity);
  }

  @Override
  public void inject(ImagesLockedActivity imagesLockedActivity) {
    injectImagesLockedActivity(imagesLockedActivity);
  }

  @Override
  public void inject(ImageFoldersActivity imageFoldersActivity) {
    injectImageFoldersActivity(imageFoldersActivity);
  }

  @Override
  public void inject(ImagesOfFolderActivity imagesOfFolderActivity) {
    injectImagesOfFolderActivity(imagesOfFolderActivity);
  }

  @Override
  public void inject(VideoFoldersLockedActivity videoFoldersLockedActivity) {
    injectVideoFoldersLockedActivity(videoFoldersLockedActivity);
  }

  @Override
  public void inject(VideosLockedActivity videosLockedActivity) {
    injectVideosLockedActivity(videosLockedActivity);
  }

  @Override
  public void inject(VideoFoldersActivity videoFoldersActivity) {
    injectVideoFoldersActivity(videoFoldersActivity);
  }

  @Override
  public void inject(VideosOfFolderActivity videosOfFolderActivity) {
    injectVideosOfFolderActivity(videosOfFolderActivity);
  }

  @Override
  public void inject(FlipDownActivity flipDownActivity) {
    injectFlipDownActivity(flipDownActivity);
  }

  /**
   * Fills seven fields in a fixed order. The five utilities from providers are the same objects
   * for every target of this component, while TransferFileUtils and AdsUtils are requested anew
   * for this instance. Returns the same instance it was given.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    return instance;
  }

  /**
   * The same seven fields as for BaseActivity, written through FlashBaseActivity's own injector.
   */
  private FlashBaseActivity injectFlashBaseActivity(FlashBaseActivity instance) {
    FlashBaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    FlashBaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    return instance;
  }

  /**
   * The same seven fields again, written through LockBaseActivity's injector.
   */
  private LockBaseActivity injectLockBaseActivity(LockBaseActivity instance) {
    LockBaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    LockBaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    LockBaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    LockBaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    LockBaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    LockBaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    LockBaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    return instance;
  }

  /**
   * Writes the prefs, helper, image and date utilities; no uncached helper is requested here, so
   * this path never calls into the module after initialize.
   */
  private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseDialogFragment_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseDialogFragment_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseDialogFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    return instance;
  }

  /**
   * Superclass fields are written first through FlashBaseActivity's injector, then FlashActivity's
   * own three fields. This is the only target that triggers the network chain, so an OkHttpClient
   * and Retrofit are requested on every call here.
   */
  private FlashActivity injectFlashActivity(FlashActivity instance) {
    FlashBaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    FlashBaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    FlashBaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    // Shared FlashUtils, created from the application context on first use.
    FlashActivity_MembersInjector.injectFlashUtils(instance, provideFlashUtilsProvider.get());
    // The flash presenter is cached, so a recreated FlashActivity receives the same presenter
    // object as the previous instance.
    FlashActivity_MembersInjector.injectPresenter(instance, provideFlashPresenterProvider.get());
    // A new Retrofit request per injection; see getRetrofit for the order and null checks.
    FlashActivity_MembersInjector.injectRetrofit(instance, getRetrofit());
    return instance;
  }

  /**
   * Same pattern as the other media screens: the seven BaseActivity fields first, then the
   * screen's own presenter from its cached provider.
   */
  private ImageFoldersLockedActivity injectImageFoldersLockedActivity(
      ImageFoldersLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    // The first injection of this screen type creates the presenter; later ones, even for a
    // recreated activity, receive that same object.
    ImageFoldersLockedActivity_MembersInjector.injectPresenter(
        instance, provideImageFoldersLockedPresenterProvider.get());
    return instance;
  }

  /**
   * Locked images screen: the BaseActivity fields, then the ImageModule presenter for this screen.
   */
  private ImagesLockedActivity injectImagesLockedActivity(ImagesLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    // Cached presenter, shared by every ImagesLockedActivity injected by this component.
    ImagesLockedActivity_MembersInjector.injectPresenter(
        instance, provideImagesLockedPresenterProvider.get());
    return instance;
  }

  /**
   * Image folders screen: the BaseActivity fields, then the ImageModule folders presenter.
   */
  private ImageFoldersActivity injectImageFoldersActivity(ImageFoldersActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    ImageFoldersActivity_MembersInjector.injectPresenter(
        instance, provideImageFoldersPresenterProvider.get());
    return instance;
  }

  /**
   * Images of one folder: the BaseActivity fields, then its ImageModule presenter.
   */
  private ImagesOfFolderActivity injectImagesOfFolderActivity(ImagesOfFolderActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    // One presenter instance serves every ImagesOfFolderActivity injected by this component.
    ImagesOfFolderActivity_MembersInjector.injectPresenter(
        instance, provideImagesOfFolderPresenterProvider.get());
    return instance;
  }

  /**
   * Locked video folders: the BaseActivity fields, then the VideoModule presenter for this screen.
   */
  private VideoFoldersLockedActivity injectVideoFoldersLockedActivity(
      VideoFoldersLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    VideoFoldersLockedActivity_MembersInjector.injectPresenter(
        instance, provideVideoFoldersLockedPresenterProvider.get());
    return instance;
  }

  /**
   * Locked videos screen: the BaseActivity fields, then its VideoModule presenter.
   */
  private VideosLockedActivity injectVideosLockedActivity(VideosLockedActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    VideosLockedActivity_MembersInjector.injectPresenter(
        instance, provideVideosLockedPresenterProvider.get());
    return instance;
  }

  /**
   * Video folders screen: the BaseActivity fields, then the VideoModule folders presenter.
   */
  private VideoFoldersActivity injectVideoFoldersActivity(VideoFoldersActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    VideoFoldersActivity_MembersInjector.injectPresenter(
        instance, provideVideoFoldersPresenterProvider.get());
    return instance;
  }

  /**
   * Videos of one folder: the BaseActivity fields, then its VideoModule presenter.
   */
  private VideosOfFolderActivity injectVideosOfFolderActivity(VideosOfFolderActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    VideosOfFolderActivity_MembersInjector.injectPresenter(
        instance, provideVideosOfFolderPresenterProvider.get());
    return instance;
  }

  /**
   * FlipDownActivity takes its presenter from SettingsModule rather than one of the media modules.
   */
  private FlipDownActivity injectFlipDownActivity(FlipDownActivity instance) {
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    BaseActivity_MembersInjector.injectImageUtils(instance, provideImageUtilsProvider.get());
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    BaseActivity_MembersInjector.injectTransferFileUtils(instance, getTransferFileUtils());
    BaseActivity_MembersInjector.injectAdsUtils(instance, getAdsUtils());
    // Cached like the other presenters, so it persists across FlipDownActivity instances for the
    // component's lifetime.
    FlipDownActivity_MembersInjector.injectPresenter(
        instance, provideFlipDownPresenterProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. Setters can be called in any order, and a later call for the
   * same module replaces the earlier one.
   */
  public static final class Builder {
    private FlashModule flashModule;

    private ImageModule imageModule;

    private SettingsModule settingsModule;

    private VideoModule videoModule;

    private NetworkModule networkModule;

    private AppModule appModule;

    /**
     * Private so builders are only obtained through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Checks run in this order: a missing appModule throws an IllegalStateException naming
     * AppModule first, then flashModule is filled in on the builder itself before networkModule is
     * checked. A build that fails for a missing NetworkModule therefore still leaves a default
     * FlashModule set. Defaults are stored on the builder, so building twice reuses the same
     * default module objects, but each component gets its own providers and thus its own cached
     * instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (flashModule == null) {
        this.flashModule = new FlashModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException at this call, so a null module is rejected here
     * rather than surfacing later in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required like appModule: build throws if this was never called.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional; when not called, build creates a FlashModule with its no-argument constructor.
     */
    public Builder flashModule(FlashModule flashModule) {
      this.flashModule = Preconditions.checkNotNull(flashModule);
      return this;
    }

    /**
     * Optional; build falls back to a new ImageModule.
     */
    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    /**
     * Optional; build falls back to a new VideoModule.
     */
    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    /**
     * Optional; build falls back to a new SettingsModule.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }
}

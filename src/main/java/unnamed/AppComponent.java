/*
 * Wires the application's object graph as a tree of nested components. The application-level
 * AppComponent holds lazily built, once-only providers for the database and its DAOs, the HTTP
 * stack, the API service and the repositories; child components for the messaging service,
 * retained activities, view models, activities and fragments read from it. Each child level is
 * created through a builder that must be given its Android host object before build(), and every
 * child keeps references to its parents so it can reach their providers. Bindings are resolved on
 * demand: a provider's get() switches on an integer id and calls get() on other providers for its
 * dependencies, so the first request for the API service brings the whole HTTP chain into
 * existence. Activities, fragments, the service and two view models then receive their members
 * through per-class injector helpers fed from those application providers.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;
import com.dorratro.coloringbook.sheets.pages.mandala.FCMIDService;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.NotificationViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.UserProfileViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CategoryRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.AllFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BrowserFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryDetailFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryListFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LibraryFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.NotificationsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SocialFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.TutorialFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserProfileFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Root of the graph; one instance is built by Builder and passed down to every child component it
 * creates, so all children share the same cached application objects.
 */
public final class AppComponent extends ComponentBase {
  /**
   * Supplies the application Context; the database and palette database providers both read it
   * when first built.
   */
  public final ApplicationContextModule appModule;

  /**
   * Self reference handed to each provider and child builder, so that they always resolve against
   * this same instance.
   */
  public final AppComponent appComponent = this;

  /**
   * Every DAO provider calls get() on this one, so the database is opened once, on the first
   * request for any DAO, and shared by all of them.
   */
  public Provider<AppDB> appDb;

  public Provider<CurrentUserDao> currentUserDao;

  public Provider<CertificatePinner> certificatePinner;

  public Provider<AuthInterceptor> authInterceptor;

  public Provider<HttpLoggingInterceptor> loggingInterceptor;

  /**
   * A single client is shared by Retrofit, the view models, InitFragment and every other holder of
   * this provider.
   */
  public Provider<OkHttpClient> okHttpClient;

  public Provider<Retrofit> retrofit;

  /**
   * Most repositories and many injected screens depend on this; its first get() cascades through
   * retrofit, okHttpClient and the three interceptor and pinner providers.
   */
  public Provider<ColoringApiService> apiService;

  /**
   * Built from the API service and the current-user DAO, so it is valid only once both of those
   * can be created.
   */
  public Provider<CurrentUserRepository> currentUserRepository;

  public Provider<UserDao> userDao;

  public Provider<SliderDao2> sliderDao2;

  public Provider<PostDao> postDao;

  public Provider<PostDao2> postDao2;

  public Provider<ArtworkCategoryDao> artworkCategoryDao;

  public Provider<ArtworkDao> artworkDao;

  public Provider<Gson> gson;

  public Provider<PaletteDatabase> paletteDatabase;

  public Provider<SliderDao> sliderDao;

  public Provider<CategoryRepository> categoryRepository;

  public Provider<ContentRepository> contentRepository;

  public Provider<PostRepository> postRepository;

  public Provider<UserRepository> userRepository;

  /**
   * The module is stored before initialize() so providers that need the Context can read appModule
   * later; nothing is built here, only provider objects are created.
   */
  public AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Static accessors return the Provider rather than the value, so the nested components decide
   * when get() runs; each returns the field assigned in initialize(), and would return null if
   * called before it.
   */
  public static Provider<SliderDao> getSliderDao(AppComponent appComponentParam) {
    return appComponentParam.sliderDao;
  }

  public static Provider<ColoringApiService> getApiService(AppComponent appComponentParam) {
    return appComponentParam.apiService;
  }

  public static Provider<OkHttpClient> getOkHttpClient(AppComponent appComponentParam) {
    return appComponentParam.okHttpClient;
  }

  public static Provider<CurrentUserRepository> getCurrentUserRepository(AppComponent appComponentParam) {
    return appComponentParam.currentUserRepository;
  }

  public static Provider<ArtworkCategoryDao> getArtworkCategoryDao(AppComponent appComponentParam) {
    return appComponentParam.artworkCategoryDao;
  }

  public static Provider<Gson> getGson(AppComponent appComponentParam) {
    return appComponentParam.gson;
  }

  public static Provider<PaletteDatabase> getPaletteDatabase(AppComponent appComponentParam) {
    return appComponentParam.paletteDatabase;
  }

  public static Provider<CurrentUserDao> getCurrentUserDao(AppComponent appComponentParam) {
    return appComponentParam.currentUserDao;
  }

  public static Provider<UserDao> getUserDao(AppComponent appComponentParam) {
    return appComponentParam.userDao;
  }

  public static Provider<PostDao> getPostDao(AppComponent appComponentParam) {
    return appComponentParam.postDao;
  }

  public static Provider<PostDao2> getPostDao2(AppComponent appComponentParam) {
    return appComponentParam.postDao2;
  }

  public static Provider<SliderDao2> getSliderDao2(AppComponent appComponentParam) {
    return appComponentParam.sliderDao2;
  }

  public static ApplicationContextModule getAppModule(AppComponent appComponentParam) {
    return appComponentParam.appModule;
  }

  public static Provider<ArtworkDao> getArtworkDao(AppComponent appComponentParam) {
    return appComponentParam.artworkDao;
  }

  public static Provider<CategoryRepository> getCategoryRepository(AppComponent appComponentParam) {
    return appComponentParam.categoryRepository;
  }

  public static Provider<ContentRepository> getContentRepository(AppComponent appComponentParam) {
    return appComponentParam.contentRepository;
  }

  public static Provider<PostRepository> getPostRepository(AppComponent appComponentParam) {
    return appComponentParam.postRepository;
  }

  public static Provider<UserRepository> getUserRepository(AppComponent appComponentParam) {
    return appComponentParam.userRepository;
  }

  public static Provider<AppDB> getAppDb(AppComponent appComponentParam) {
    return appComponentParam.appDb;
  }

  public static Provider<Retrofit> getRetrofit(AppComponent appComponentParam) {
    return appComponentParam.retrofit;
  }

  public static Provider<CertificatePinner> getCertificatePinner(AppComponent appComponentParam) {
    return appComponentParam.certificatePinner;
  }

  public static Provider<AuthInterceptor> getAuthInterceptor(AppComponent appComponentParam) {
    return appComponentParam.authInterceptor;
  }

  public static Provider<HttpLoggingInterceptor> getLoggingInterceptor(AppComponent appComponentParam) {
    return appComponentParam.loggingInterceptor;
  }

  /**
   * Nothing is set on the application object; this override only fulfils the base type's contract.
   */
  @Override
  public void injectApp(ColoringApp arg0) {
  }

  /**
   * Each binding is wrapped by DoubleCheck.provider, which stores the first result of get() and
   * returns it on every later call, with locking so two threads racing on the first call still see
   * one instance.
   */
  public final void initialize(final ApplicationContextModule appModuleParam) {
    // These assignments do not follow the id order and need not: SwitchingProvider reads the
    // fields only inside get(), which cannot be reached before the constructor has finished this
    // method. A new binding needs both a field assigned here and a matching case in
    // SwitchingProvider.get(), or its first get() throws AssertionError.
    this.appDb = DoubleCheck.provider(new SwitchingProvider<AppDB>(appComponent, 1));
    this.currentUserDao = DoubleCheck.provider(new SwitchingProvider<CurrentUserDao>(appComponent, 0));
    this.certificatePinner = DoubleCheck.provider(new SwitchingProvider<CertificatePinner>(appComponent, 6));
    this.authInterceptor = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(appComponent, 7));
    this.loggingInterceptor = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(appComponent, 8));
    this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponent, 5));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 4));
    this.apiService = DoubleCheck.provider(new SwitchingProvider<ColoringApiService>(appComponent, 3));
    this.currentUserRepository = DoubleCheck.provider(new SwitchingProvider<CurrentUserRepository>(appComponent, 2));
    this.userDao = DoubleCheck.provider(new SwitchingProvider<UserDao>(appComponent, 9));
    this.sliderDao2 = DoubleCheck.provider(new SwitchingProvider<SliderDao2>(appComponent, 10));
    this.postDao = DoubleCheck.provider(new SwitchingProvider<PostDao>(appComponent, 11));
    this.postDao2 = DoubleCheck.provider(new SwitchingProvider<PostDao2>(appComponent, 12));
    this.artworkCategoryDao = DoubleCheck.provider(new SwitchingProvider<ArtworkCategoryDao>(appComponent, 13));
    this.artworkDao = DoubleCheck.provider(new SwitchingProvider<ArtworkDao>(appComponent, 14));
    this.gson = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 15));
    this.paletteDatabase = DoubleCheck.provider(new SwitchingProvider<PaletteDatabase>(appComponent, 16));
    // SliderDao is id 18 and is assigned before categoryRepository (id 17), but either order would
    // work because categoryRepository's case reads sliderDao only when it is itself first
    // requested.
    this.sliderDao = DoubleCheck.provider(new SwitchingProvider<SliderDao>(appComponent, 18));
    this.categoryRepository = DoubleCheck.provider(new SwitchingProvider<CategoryRepository>(appComponent, 17));
    this.contentRepository = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(appComponent, 19));
    this.postRepository = DoubleCheck.provider(new SwitchingProvider<PostRepository>(appComponent, 20));
    this.userRepository = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponent, 21));

  }

  /**
   * Returns an empty set, so this component reports no keys to whatever consults them.
   */
  @Override
  public Set<Boolean> getKeys() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Each call returns a fresh builder; the caller must supply the Service before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new FcmServiceBuilder(appComponent);
  }

  /**
   * A fresh builder per call, so each retained activity scope gets its own
   * ActivityRetainedComponent with its own cached lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
    return new ActivityRetainedBuilder(appComponent);
  }

  // Creates the application-wide binding selected by id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    /**
     * Must be one of the values 0 to 21 that get() handles.
     */
    public final int id;

    public SwitchingProvider(final AppComponent appComponent, final int id) {
      this.appComponent = appComponent;
      this.id = id;

    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Dependencies are obtained by calling get() on other cached providers, never by re-entering
      // this switch directly, so shared objects such as the database and the API service stay
      // single instances. For example apiService is id 3: case 3 calls retrofit.get() (id 4),
      // which calls okHttpClient.get() (id 5), which calls ids 6, 7 and 8; a second
      // apiService.get() returns the stored object without reaching this switch.
      switch (id) {
        case 0: {
          // The current-user DAO is taken from the shared database, so its first request also
          // opens the database through id 1.
          return (T) CurrentUserDaoModule_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 1: {
          // The database needs only the application Context, which comes from the module held by
          // the component.
          return (T) AppDatabaseModule_ProvideFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)));
        }
        case 2: {
          // Requesting this repository first builds, if not already present, the full HTTP chain
          // for the API service and the database for the DAO.
          return (T) CurrentUserRepositoryFactory.provideCurrentUserRepository(appComponent.apiService.get(), AppComponent.getCurrentUserDao(appComponent).get());
        }
        case 3: {
          return (T) ApiServiceModule_ProvideFactory.provide(appComponent.retrofit.get());
        }
        case 4: {
          // The Retrofit binding depends only on the shared OkHttpClient, so Retrofit uses the
          // same client as every other holder of okHttpClient.
          return (T) ServiceFactory.createService(appComponent.okHttpClient.get());
        }
        case 5: {
          // The pinner, auth interceptor and logging interceptor are each cached, so any later
          // code holding them sees the same objects this client was built with.
          return (T) OkHttpClientModule.provideOkHttpClient(appComponent.certificatePinner.get(), appComponent.authInterceptor.get(), appComponent.loggingInterceptor.get());
        }
        case 6: {
          // Ids 6, 7 and 8 have no dependencies and are the leaves of the HTTP chain.
          return (T) CertificatePinnerModule_ProvideFactory.provide();
        }
        case 7: {
          return (T) AuthInterceptorModule_ProvideFactory.provide();
        }
        case 8: {
          return (T) LoggingInterceptorFactory.provideLoggingInterceptor();
        }
        case 9: {
          // Ids 9 to 14 all derive their DAO from the same cached database instance.
          return (T) UserDaoModule_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 10: {
          return (T) SliderDao2Module_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 11: {
          return (T) PostDaoModule_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 12: {
          return (T) PostDao2Module_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 13: {
          return (T) DbProviderFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 14: {
          return (T) ArtworkDaoModule_ProvideFactory.provide(AppComponent.getAppDb(appComponent).get());
        }
        case 15: {
          // The Gson instance needs no inputs and, being cached, is shared by every caller of
          // gson.
          return (T) Providers.provideGson();
        }
        case 16: {
          // The palette database is opened separately from the main database but from the same
          // application Context.
          return (T) PaletteDatabaseModule_ProvideFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)));
        }
        case 17: {
          // Combines the API service with three DAOs; the sliderDao it uses is id 18, which is
          // read directly from the field and built on demand here.
          return (T) CategoryRepositoryModule_ProvideFactory.provide(appComponent.apiService.get(), AppComponent.getArtworkCategoryDao(appComponent).get(), appComponent.sliderDao.get(), appComponent.artworkDao.get());
        }
        case 18: {
          // Reads the appDb field directly instead of the static accessor; both return the same
          // cached provider.
          return (T) SliderDaoModule_ProvideFactory.provide(appComponent.appDb.get());
        }
        case 19: {
          return (T) ContentRepositoryModule_ProvideFactory.provide(appComponent.apiService.get(), appComponent.artworkDao.get());
        }
        case 20: {
          // This repository has six dependencies, so its first get() can trigger the database and
          // the whole HTTP chain together.
          return (T) PostRepositoryModule_ProvideFactory.provide(appComponent.apiService.get(), appComponent.postDao.get(), appComponent.userDao.get(), appComponent.postDao2.get(), appComponent.currentUserDao.get(), appComponent.sliderDao2.get());
        }
        case 21: {
          return (T) UserRepositoryModule_ProvideFactory.provide(appComponent.apiService.get(), appComponent.userDao.get(), appComponent.currentUserDao.get());
        }
        default: {
          // Reached only if a provider was created with an id that has no case here; the failing
          // id is carried in the error.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Serves the messaging service; the Service handed to the constructor is not kept, and all
   * injected values come from the application providers.
   */
  public static final class FcmServiceComponent extends ServiceComponentBase {
    public final FcmServiceComponent fcmServiceComponent = this;

    public final AppComponent appComponent;

    public FcmServiceComponent(final AppComponent appComponent, final Service serviceParam) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(final FCMIDService fcmIDService) {
      injectService(fcmIDService);
    }

    /**
     * The service receives the same API service and current-user DAO instances as every screen,
     * since both come from cached application providers.
     */
    public final FCMIDService injectService(final FCMIDService fcmIDServiceParam) {
      FcmServiceInjector.injectApiService(fcmIDServiceParam, AppComponent.getApiService(appComponent).get());
      FcmServiceInjector.injectCurrentUserDao(fcmIDServiceParam, AppComponent.getCurrentUserDao(appComponent).get());
      return fcmIDServiceParam;
    }
  }

  /**
   * One per retained activity scope; it outlives individual activity instances and is the parent
   * from which activity and view model components are built.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public Provider<ActivityRetainedLifecycle> lifecycle;

    public final ActivityRetainedComponent activityRetainedComponent = this;

    public final AppComponent appComponent;

    public ActivityRetainedComponent(final AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize();

    }

    /**
     * The first call creates the lifecycle and later calls return the same object, because the
     * provider is wrapped by DoubleCheck in initialize().
     */
    @Override
    public ActivityRetainedLifecycle getLifecycle() {
      return this.lifecycle.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a fresh builder bound to this retained component, so every activity
      // built from it shares this scope's lifecycle.
      return new ActivityBuilder(appComponent, activityRetainedComponent);
    }

    public final void initialize() {
      this.lifecycle = DoubleCheck.provider(new ActivityRetainedProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponent, 0));

    }

    /**
     * Works like SwitchingProvider but handles a single binding; only id 0 is valid, any other id
     * throws AssertionError.
     */
    public static final class ActivityRetainedProvider<T> implements Provider<T> {
      public final AppComponent appComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final int id;

      public ActivityRetainedProvider(final AppComponent appComponent,
          final ActivityRetainedComponent activityRetainedComponent, final int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;

      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: {
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }
          default: {
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Builds view models for one retained activity scope; unlike the application bindings, these
   * providers are not wrapped by DoubleCheck, so each get() constructs a new view model.
   */
  public static final class ViewModelComponent extends ViewModelComponentBase {
    public Provider<ArtworksViewModel> artworksViewModel;

    public Provider<CategoryViewModel> categoryViewModel;

    public Provider<ColoringViewModel> coloringViewModel;

    public Provider<ContentViewModel> contentViewModel;

    public Provider<CurrentUserViewModel> currentUserViewModel;

    public Provider<EnhanceViewModel> enhanceViewModel;

    public Provider<NotificationViewModel> notificationViewModel;

    public Provider<PostDetailViewModel> postDetailViewModel;

    public Provider<PostsPagingViewModel> postsPagingViewModel;

    public Provider<UserProfileViewModel> userProfileViewModel;

    public final ViewModelComponent viewModelComponent = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent,
        final SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandle);

    }

    /**
     * Keys are fully qualified class names of the ten view models, each mapped to its provider;
     * the raw casts let providers of specific view model types be stored as providers of
     * ViewModel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Provider<ViewModel>> getViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(10).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel", (Provider) artworksViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel", (Provider) categoryViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel", (Provider) coloringViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel", (Provider) contentViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel", (Provider) currentUserViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel", (Provider) enhanceViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.NotificationViewModel", (Provider) notificationViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel", (Provider) postDetailViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel", (Provider) postsPagingViewModel).put("com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.UserProfileViewModel", (Provider) userProfileViewModel).build();
    }

    /**
     * The ids 0 to 9 must match the cases of ViewModelSwitchingProvider.get(); the
     * SavedStateHandle passed in is not used by any of these view models.
     */
    public final void initialize(final SavedStateHandle savedStateHandle) {
      this.artworksViewModel = new ViewModelSwitchingProvider<ArtworksViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  0);
      this.categoryViewModel = new ViewModelSwitchingProvider<CategoryViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  1);
      this.coloringViewModel = new ViewModelSwitchingProvider<ColoringViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  2);
      this.contentViewModel = new ViewModelSwitchingProvider<ContentViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  3);
      this.currentUserViewModel = new ViewModelSwitchingProvider<CurrentUserViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  4);
      this.enhanceViewModel = new ViewModelSwitchingProvider<EnhanceViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  5);
      this.notificationViewModel = new ViewModelSwitchingProvider<NotificationViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  6);
      this.postDetailViewModel = new ViewModelSwitchingProvider<PostDetailViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  7);
      this.postsPagingViewModel = new ViewModelSwitchingProvider<PostsPagingViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  8);
      this.userProfileViewModel = new ViewModelSwitchingProvider<UserProfileViewModel>(appComponent, activityRetainedComponent, viewModelComponent,  9);

    }

    /**
     * Called on an instance built through its factory; five members are set after construction, so
     * a ColoringViewModel is usable only once this method returns.
     */
    public final ColoringViewModel injectColoringViewModel(final ColoringViewModel coloringViewModelParam) {
      ColoringViewModelInjector.injectContext(coloringViewModelParam, ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)));
      // The palette database, post DAO, current-user DAO and client are the same cached instances
      // used by the rest of the application.
      ColoringViewModelInjector.injectPaletteDatabase(coloringViewModelParam, AppComponent.getPaletteDatabase(appComponent).get());
      ColoringViewModelInjector.injectPostDao(coloringViewModelParam, AppComponent.getPostDao(appComponent).get());
      ColoringViewModelInjector.injectCurrentUserDao(coloringViewModelParam, AppComponent.getCurrentUserDao(appComponent).get());
      ColoringViewModelInjector.injectOkHttpClient(coloringViewModelParam, AppComponent.getOkHttpClient(appComponent).get());
      return coloringViewModelParam;
    }

    /**
     * Only the application Context and the shared HTTP client are set on this view model.
     */
    public final EnhanceViewModel injectEnhanceViewModel(final EnhanceViewModel enhanceViewModelParam) {
      EnhanceViewModelInjector.injectContext(enhanceViewModelParam, ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)));
      EnhanceViewModelInjector.injectOkHttpClient(enhanceViewModelParam, AppComponent.getOkHttpClient(appComponent).get());
      return enhanceViewModelParam;
    }

    /**
     * Selects which view model to build from its id; it needs the ViewModelComponent only for ids
     * 2 and 5, whose members are injected after construction.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      public final AppComponent appComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ViewModelComponent viewModelComponent;

      public final int id;

      public ViewModelSwitchingProvider(final AppComponent appComponent,
          final ActivityRetainedComponent activityRetainedComponent,
          final ViewModelComponent viewModelComponent, final int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;

      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // For example id 2 calls the ColoringViewModel factory to create an instance and then
        // hands it to injectColoringViewModel, which sets five members before returning it; ids 0,
        // 1, 3, 4 and 6 to 9 pass their dependencies straight to a constructor.
        switch (id) {
          case 0: {
            // ArtworksViewModel takes no dependencies from this graph.
            return (T) new ArtworksViewModel();
          }
          case 1: {
            return (T) new CategoryViewModel(AppComponent.getCategoryRepository(appComponent).get());
          }
          case 2: {
            return (T) viewModelComponent.injectColoringViewModel(ColoringViewModelFactory_Factory.create());
          }
          case 3: {
            return (T) new ContentViewModel(AppComponent.getContentRepository(appComponent).get());
          }
          case 4: {
            // Takes two repositories, the API service and the post DAO, all shared application
            // instances.
            return (T) new CurrentUserViewModel(AppComponent.getCurrentUserRepository(appComponent).get(), AppComponent.getPostRepository(appComponent).get(), AppComponent.getApiService(appComponent).get(), AppComponent.getPostDao(appComponent).get());
          }
          case 5: {
            return (T) viewModelComponent.injectEnhanceViewModel(EnhanceViewModelFactory_Factory.create());
          }
          case 6: {
            return (T) new NotificationViewModel(AppComponent.getPostRepository(appComponent).get());
          }
          case 7: {
            return (T) new PostDetailViewModel(AppComponent.getPostRepository(appComponent).get(), AppComponent.getUserRepository(appComponent).get());
          }
          case 8: {
            // Needs five dependencies; the repositories and DAOs it receives are the same objects
            // the other view models get.
            return (T) new PostsPagingViewModel(AppComponent.getApiService(appComponent).get(), AppComponent.getPostDao(appComponent).get(), AppComponent.getUserDao(appComponent).get(), AppComponent.getPostRepository(appComponent).get(), AppComponent.getUserRepository(appComponent).get());
          }
          case 9: {
            return (T) new UserProfileViewModel(AppComponent.getUserRepository(appComponent).get(), AppComponent.getPostRepository(appComponent).get());
          }
          default: {
            // Any id outside 0 to 9 ends here.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * One per activity instance; it injects members into the activities that need them and supplies
   * the view model factory information shared with its fragments.
   */
  public static final class ActivityComponent extends ActivityComponentBase {
    public final ActivityComponent activityComponent = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponent(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent, final Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    /**
     * Each call pairs the set of buildable view model keys with a new ViewModelBuilder, so a view
     * model component is created per request for a view model rather than per activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap(getViewModelKeys()), new ViewModelBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void inject(final MakePostActivity makePostActivity) {
      injectMakePostActivity(makePostActivity);
    }

    @Override
    public void inject(final HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Built with an expected size of ten, matching the ten entries of the view model map; the key
     * strings come from the key-provider calls.
     */
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(10).add(ArtworksKeyProvider.provideKey()).add(CategoryViewModelClassName.getViewModelClassName()).add(ColoringKeyProvider.provideKey()).add(ContentKeyProvider.provideKey()).add(CurrentUserKeyProvider.provideKey()).add(EnhanceKeyProvider.provideKey()).add(NotificationKeyProvider.provideKey()).add(PostDetailKeyProvider.provideKey()).add(ViewModelNames.className()).add(PreferenceKeyProvider.getPreferenceKey()).build();
    }

    /**
     * Sets eight members, all from cached application providers; requesting the API service here
     * may build the HTTP chain if nothing earlier has.
     */
    public final HomeActivity injectHomeActivity(final HomeActivity homeActivityParam) {
      HomeActivityInjector.injectCurrentUserDao(homeActivityParam, AppComponent.getCurrentUserDao(appComponent).get());
      HomeActivityInjector.injectCurrentUserRepository(homeActivityParam, AppComponent.getCurrentUserRepository(appComponent).get());
      HomeActivityInjector.injectUserDao(homeActivityParam, AppComponent.getUserDao(appComponent).get());
      HomeActivityInjector.injectSliderDao2(homeActivityParam, AppComponent.getSliderDao2(appComponent).get());
      HomeActivityInjector.injectPostDao(homeActivityParam, AppComponent.getPostDao(appComponent).get());
      HomeActivityInjector.injectPostDao2(homeActivityParam, AppComponent.getPostDao2(appComponent).get());
      HomeActivityInjector.injectApiService(homeActivityParam, AppComponent.getApiService(appComponent).get());
      HomeActivityInjector.injectArtworkCategoryDao(homeActivityParam, AppComponent.getArtworkCategoryDao(appComponent).get());
      return homeActivityParam;
    }

    /**
     * Only DAOs are set on this activity, so injecting it opens the database but does not build
     * the HTTP chain.
     */
    public final MakePostActivity injectMakePostActivity(final MakePostActivity makePostActivityParam) {
      MakePostActivityInjector.injectPostDao(makePostActivityParam, AppComponent.getPostDao(appComponent).get());
      MakePostActivityInjector.injectArtworkDao(makePostActivityParam, AppComponent.getArtworkDao(appComponent).get());
      MakePostActivityInjector.injectArtworkCategoryDao(makePostActivityParam, AppComponent.getArtworkCategoryDao(appComponent).get());
      return makePostActivityParam;
    }

    /**
     * EnhanceActivity and ColoringActivity receive no members from this component.
     */
    @Override
    public void inject(final EnhanceActivity arg0) {
    }

    @Override
    public void inject(final ColoringActivity arg0) {
    }
  }

  /**
   * One per fragment instance; the Fragment passed to the constructor is not kept, and members are
   * set only on fragments that have an inject helper below.
   */
  public static final class FragmentComponent extends FragmentComponentBase {
    public final FragmentComponent fragmentComponent = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public FragmentComponent(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent,
        final ActivityComponent activityComponent, final Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

    }

    /**
     * Five members, each a shared application instance; the API service provider may build the
     * HTTP chain on first use.
     */
    public final SettingsFragment injectSettingsFragment(final SettingsFragment settingsFragmentParam) {
      SettingsFragmentSetters.injectCurrentUserDao(settingsFragmentParam, AppComponent.getCurrentUserDao(appComponent).get());
      SettingsFragmentSetters.injectUserDao(settingsFragmentParam, AppComponent.getUserDao(appComponent).get());
      SettingsFragmentSetters.injectApiService(settingsFragmentParam, AppComponent.getApiService(appComponent).get());
      SettingsFragmentSetters.injectPostDao(settingsFragmentParam, AppComponent.getPostDao(appComponent).get());
      SettingsFragmentSetters.injectPostDao2(settingsFragmentParam, AppComponent.getPostDao2(appComponent).get());
      return settingsFragmentParam;
    }

    public final UserListFragment injectUserListFragment(final UserListFragment userListFragmentParam) {
      UserListFragmentInjector.injectApiService(userListFragmentParam, AppComponent.getApiService(appComponent).get());
      UserListFragmentInjector.injectCurrentUserDao(userListFragmentParam, AppComponent.getCurrentUserDao(appComponent).get());
      UserListFragmentInjector.injectUserDao(userListFragmentParam, AppComponent.getUserDao(appComponent).get());
      UserListFragmentInjector.injectPostDao(userListFragmentParam, AppComponent.getPostDao(appComponent).get());
      UserListFragmentInjector.injectPostDao2(userListFragmentParam, AppComponent.getPostDao2(appComponent).get());
      UserListFragmentInjector.injectSliderDao2(userListFragmentParam, AppComponent.getSliderDao2(appComponent).get());
      return userListFragmentParam;
    }

    /**
     * Fragments reuse their activity's view model factories, so view models requested from a
     * fragment are built from the same key set as those of the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
      return activityComponent.viewModelFactories();
    }

    @Override
    public void inject(final UserListFragment userListFragment) {
      injectUserListFragment(userListFragment);
    }

    @Override
    public void inject(final OptionsFragment optionsFragment) {
      injectOptionsFragment(optionsFragment);
    }

    @Override
    public void inject(final PostDetailFragment postDetailFragment) {
      injectPostDetailFragment(postDetailFragment);
    }

    @Override
    public void inject(final ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(final FeedbackDialog feedbackDialog) {
      injectFeedbackDialog(feedbackDialog);
    }

    @Override
    public void inject(final SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(final InitFragment initFragment) {
      injectInitFragment(initFragment);
    }

    @Override
    public void inject(final LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    /**
     * The dialog receives only the API service.
     */
    public final FeedbackDialog injectFeedbackDialog(final FeedbackDialog feedbackDialogParam) {
      FeedbackDialogInjector.injectApiService(feedbackDialogParam, AppComponent.getApiService(appComponent).get());
      return feedbackDialogParam;
    }

    /**
     * Takes six members, including the shared HTTP client, Gson and the palette database, which
     * makes this the widest fragment injection in the component.
     */
    public final InitFragment injectInitFragment(final InitFragment initFragmentParam) {
      InitFragmentInjector.injectApiService(initFragmentParam, AppComponent.getApiService(appComponent).get());
      InitFragmentInjector.injectOkHttpClient(initFragmentParam, AppComponent.getOkHttpClient(appComponent).get());
      InitFragmentInjector.injectCurrentUserRepository(initFragmentParam, AppComponent.getCurrentUserRepository(appComponent).get());
      InitFragmentInjector.injectArtworkCategoryDao(initFragmentParam, AppComponent.getArtworkCategoryDao(appComponent).get());
      InitFragmentInjector.injectGson(initFragmentParam, AppComponent.getGson(appComponent).get());
      InitFragmentInjector.injectPaletteDatabase(initFragmentParam, AppComponent.getPaletteDatabase(appComponent).get());
      return initFragmentParam;
    }

    public final LoginFragment injectLoginFragment(final LoginFragment loginFragmentParam) {
      LoginFragmentInjector.injectApiService(loginFragmentParam, AppComponent.getApiService(appComponent).get());
      LoginFragmentInjector.injectCurrentUserDao(loginFragmentParam, AppComponent.getCurrentUserDao(appComponent).get());
      LoginFragmentInjector.injectUserDao(loginFragmentParam, AppComponent.getUserDao(appComponent).get());
      LoginFragmentInjector.injectPostDao(loginFragmentParam, AppComponent.getPostDao(appComponent).get());
      LoginFragmentInjector.injectPostDao2(loginFragmentParam, AppComponent.getPostDao2(appComponent).get());
      LoginFragmentInjector.injectSliderDao2(loginFragmentParam, AppComponent.getSliderDao2(appComponent).get());
      return loginFragmentParam;
    }

    /**
     * Only DAOs are set here; the API service is not requested.
     */
    public final OptionsFragment injectOptionsFragment(final OptionsFragment optionsFragmentParam) {
      OptionsFragmentInjector.injectUserDao(optionsFragmentParam, AppComponent.getUserDao(appComponent).get());
      OptionsFragmentInjector.injectPostDao(optionsFragmentParam, AppComponent.getPostDao(appComponent).get());
      OptionsFragmentInjector.injectPostDao2(optionsFragmentParam, AppComponent.getPostDao2(appComponent).get());
      return optionsFragmentParam;
    }

    public final PostDetailFragment injectPostDetailFragment(final PostDetailFragment postDetailFragmentParam) {
      PostDetailInjector.injectApiService(postDetailFragmentParam, AppComponent.getApiService(appComponent).get());
      PostDetailInjector.injectPostDao(postDetailFragmentParam, AppComponent.getPostDao(appComponent).get());
      PostDetailInjector.injectPostDao2(postDetailFragmentParam, AppComponent.getPostDao2(appComponent).get());
      return postDetailFragmentParam;
    }

    /**
     * Three members: the API service and two DAOs.
     */
    public final ProfileFragment injectProfileFragment(final ProfileFragment profileFragmentParam) {
      ProfileFragmentInjector.injectApiService(profileFragmentParam, AppComponent.getApiService(appComponent).get());
      ProfileFragmentInjector.injectCurrentUserDao(profileFragmentParam, AppComponent.getCurrentUserDao(appComponent).get());
      ProfileFragmentInjector.injectUserDao(profileFragmentParam, AppComponent.getUserDao(appComponent).get());
      return profileFragmentParam;
    }

    /**
     * This and the following fragment overrides set no members.
     */
    @Override
    public void inject(final SocialFragment socialFragment) {
    }

    @Override
    public void inject(final UserFragment userFragment) {
    }

    @Override
    public void inject(final CategoryListFragment categoryListFragment) {
    }

    @Override
    public void inject(final NotificationsFragment notificationsFragment) {
    }

    @Override
    public void inject(final CategoryDetailFragment categoryDetailFragment) {
    }

    @Override
    public void inject(final BrowserFragment browserFragment) {
    }

    @Override
    public void inject(final ArtworksFragment artworksFragment) {
    }

    @Override
    public void inject(final AllFragment allFragment) {
    }

    @Override
    public void inject(final LibraryFragment libraryFragment) {
    }

    @Override
    public void inject(final UserProfileFragment userProfileFragment) {
    }

    @Override
    public void inject(final TutorialFragment tutorialFragment) {
    }
  }

  /**
   * Creates the messaging service's component; service() must be called with a non-null Service
   * before build().
   */
  public static final class FcmServiceBuilder implements ServiceComponentBuilder {
    public Service service;

    public final AppComponent appComponent;

    public FcmServiceBuilder(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase build() {
      // Throws if service() was never called, so a component cannot be built without its Service.
      Preconditions.checkBuilderRequirement(this.service, Service.class);

      return new FcmServiceComponent(appComponent, service);
    }

    @Override
    public FcmServiceBuilder service(final Service service) {
      // Rejects null immediately instead of failing later at build().
      this.service = Preconditions.checkNotNull(service);
      return FcmServiceBuilder.this;
    }

  }

  /**
   * Created by ActivityComponent.viewModelFactories(); savedStateHandle() must be called before
   * build(), which then builds a ViewModelComponent under the given retained component.
   */
  public static final class ViewModelBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelBuilder(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBase build() {
      // Throws if savedStateHandle() was not called beforehand.
      Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);

      return new ViewModelComponent(appComponent, activityRetainedComponent, savedStateHandle);
    }

    @Override
    public ViewModelBuilder savedStateHandle(final SavedStateHandle arg0) {
      this.savedStateHandle = Preconditions.checkNotNull(arg0);
      return ViewModelBuilder.this;
    }

    /**
     * The view models of this graph take no lifecycle; the setter only rejects null.
     */
    @Override
    public ViewModelBuilder viewModelLifecycle(final ViewModelLifecycle arg0) {
      Preconditions.checkNotNull(arg0);
      return ViewModelBuilder.this;
    }

  }

  /**
   * Built by ActivityComponent.fragmentComponentBuilder(); the fragment must be set before
   * build(), and the result is attached to all three parent components.
   */
  public static final class FragmentBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public FragmentBuilder(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent,
        final ActivityComponent activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws if fragment() was never called.
      Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);

      return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentBuilder fragment(final Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return FragmentBuilder.this;
    }

  }

  /**
   * Built by ActivityRetainedComponent.activityComponentBuilder(); an Activity must be supplied
   * before build().
   */
  public static final class ActivityBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityBuilder(final AppComponent appComponent,
        final ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityBuilder activity(final Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return ActivityBuilder.this;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws if activity() was not called, even though the activity is not kept by the resulting
      // component.
      Preconditions.checkBuilderRequirement(this.activity, Activity.class);

      return new ActivityComponent(appComponent, activityRetainedComponent, activity);
    }

  }

  /**
   * Builds a retained component without requiring any setter call; build() only needs the
   * application component it was created with.
   */
  public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedBuilder(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The retained component takes nothing from the holder; the setter only rejects null.
     */
    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(final SavedStateHandleHolder arg0) {
      Preconditions.checkNotNull(arg0);
      return ActivityRetainedBuilder.this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Each call creates a new retained component with its own lifecycle provider.
      return new ActivityRetainedComponent(appComponent);
    }

  }

  /**
   * Entry point for creating the graph: appModule() must be called with a non-null module, then
   * build() returns the application component.
   */
  public static final class Builder {
    public ApplicationContextModule appModule;

    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ComponentBase build() {
      // Throws if appModule() was not called first, since the database providers depend on its
      // Context.
      Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextModule.class);

      // The return type is the base type, so callers see only ComponentBase even though this is an
      // AppComponent.
      return new AppComponent(appModule);
    }

    public Builder() {
    }
  }
}

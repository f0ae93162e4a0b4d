/*
 * Wires the app's dependency graph with Dagger and injects the application, its activities, its
 * fragments and one messaging service. The Builder takes the application object and builds the
 * component. initialize() then creates every provider, with each dependency assigned before
 * anything that reads it. inject(application) hands the application two dispatching injectors that
 * share one class-keyed map of subcomponent factories. When a screen or the service is injected
 * through a dispatcher, the map entry for its exact class builds a subcomponent. Most
 * subcomponents wrap the instance as their presenter's view, build one presenter from the app-wide
 * providers, and set the instance's fields; subcomponents are inner classes, so they read the
 * outer provider fields directly.
 */
package com.sellarel.jlimomapprototype.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.JLimoMapPrototype_MembersInjector;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivityContract;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivityPresenter_Factory;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity_MembersInjector;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity;
import com.sellarel.jlimomapprototype.activity.joblist.JobListActivity_MembersInjector;
import com.sellarel.jlimomapprototype.activity.joblist.JobListContract;
import com.sellarel.jlimomapprototype.activity.joblist.JobListPresenter_Factory;
import com.sellarel.jlimomapprototype.activity.joblist.view.JobListAdapterV2;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity_MembersInjector;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivityContract;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivityPresenter;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivityPresenter_Factory;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity_MembersInjector;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivityContract;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivityPresenter;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivityPresenter_Factory;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity_MembersInjector;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivityContract;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivityPresenter;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivityPresenter_Factory;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity_MembersInjector;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragmentPresenter;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragmentPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment;
import com.sellarel.jlimomapprototype.fragment.misccharge.MiscChargeOptionsFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragmentPresenter;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragmentPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.profile.mta.registration.RegistrationAccountFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragmentPresenter;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragmentPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.profile.mta.start.StartProfileFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragmentPresenter;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragmentPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.profile.privacypolicy.PrivacyPolicyFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorContract;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorPresenter;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentContract;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentModule;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapPresenter;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapPresenter_Factory;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragmentContract;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryFragment_MembersInjector;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryPresenter;
import com.sellarel.jlimomapprototype.fragment.reservationsummary_v2.ReservationSummaryPresenter_Factory;
import com.sellarel.jlimomapprototype.service.JLimoFBMessagingService;
import com.sellarel.jlimomapprototype.service.JLimoFBMessagingService_MembersInjector;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;
import com.sellarel.ws.obj.Ws_InitParam;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The warnings are suppressed because specifically typed providers are cast to raw Provider, both
 * to fit the map's value type and to serve an activity or fragment as its contract View type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept as a field because getWs_InitParam calls the module method directly on every call instead
  // of going through a cached provider.
  private final AppModule appModule;

  // Returns the application object given to the Builder; it is the only input of
  // provideContextProvider.
  private Provider<JLimoMapPrototype> addAppContextProvider;

  // Context derived from the application and cached; nearly every data-source provider below takes
  // it as an argument, so initialize must assign it before them.
  private Provider<Context> provideContextProvider;

  // This and the other data-source providers are wrapped in DoubleCheck, so each builds its object
  // on the first get() and returns that same object to every presenter and field set by any
  // subcomponent of this component.
  private Provider<ReservationDataSource> provideReservationDataSourceProvider;

  private Provider<AppLocalDataSource> provideAppLocalDataSourceProvider;

  private Provider<UserDataSource> provideUserDataSourceProvider;

  // One notification manager is shared by the ReservationSummaryActivity presenter, the
  // ReservationActivity field and the messaging service.
  private Provider<IJLimoNotificationManager> provideNotificationManagerProvider;

  private Provider<ApplicationDataSource> provideApplicationDataSourceProvider;

  // Shared by ReservationActivity, LauncherActivity, ReservationMapFragment and the car loader
  // module; its module method takes no context.
  private Provider<SellarelApiService> provideCarsApiServiceProvider;

  private Provider<LocationsDataSource> provideLocationsDataSourceProvider;

  // Unlike the other app-wide providers, this one is not cached: each get() makes a new module
  // call with the cached context.
  private Provider<Ws_InitParam> provideInitParametersProvider;

  // Used only by the presenters of StartProfileFragment and RegistrationAccountFragment.
  private Provider<PhoneNumberUtil> providePhoneNumberUtilsProvider;

  // Each factory provider below returns a newly built factory on every get(). The factories hold
  // no state of their own, so nothing is carried over between lookups.
  private Provider<ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent.Factory> jobListActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent.Factory> reservationSummaryActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent.Factory> reservationActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent.Factory> profileActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent.Factory> launcherActivitySubcomponentFactoryProvider;

  private Provider<ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent.Factory> autocompleteWebActivitySubcomponentFactoryProvider;

  // Serves the ReservationSummaryFragment from the reservationsummary package; the imported v2
  // class of the same simple name uses reservationSummaryFragmentSubcomponentFactoryProvider2.
  private Provider<FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent.Factory> reservationSummaryFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent.Factory> reservationMapFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent.Factory> startProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent.Factory> registrationAccountFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Factory> privacyPolicyFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent.Factory> miscChargeOptionsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent.Factory> autocompleteWebFragmentSubcomponentFactoryProvider;

  private Provider<FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent.Factory> reservationSummaryFragmentSubcomponentFactoryProvider2;

  private Provider<FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent.Factory> profileEditorFragmentSubcomponentFactoryProvider;

  private Provider<ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent.Factory> jLimoFBMessagingServiceSubcomponentFactoryProvider;

  // Only Builder.build calls this. The module is stored for getWs_InitParam, and initialize
  // receives the module and application as parameters, not through the field.
  private DaggerAppComponent(AppModule appModuleParam, JLimoMapPrototype addAppContextParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, addAppContextParam);

  }

  // Callers must call addAppContext before build, or build throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new 16-entry map on each call, keyed by the concrete class to inject. The activities,
  // fragments and service all share this one map, so any dispatcher built from it can resolve any
  // of them. A lookup matches the exact class only, so a subclass of a listed class has no entry.
  // The two ReservationSummaryFragment keys are different classes from different packages, so they
  // are separate entries.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The raw Provider casts let each specifically typed factory provider stand as a
    // Provider<AndroidInjector.Factory<?>>. The capacity of 16 equals the number of put calls.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16).put(JobListActivity.class, ((Provider) jobListActivitySubcomponentFactoryProvider)).put(ReservationSummaryActivity.class, ((Provider) reservationSummaryActivitySubcomponentFactoryProvider)).put(ReservationActivity.class, ((Provider) reservationActivitySubcomponentFactoryProvider)).put(ProfileActivity.class, ((Provider) profileActivitySubcomponentFactoryProvider)).put(LauncherActivity.class, ((Provider) launcherActivitySubcomponentFactoryProvider)).put(AutocompleteWebActivity.class, ((Provider) autocompleteWebActivitySubcomponentFactoryProvider)).put(com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment.class, ((Provider) reservationSummaryFragmentSubcomponentFactoryProvider)).put(ReservationMapFragment.class, ((Provider) reservationMapFragmentSubcomponentFactoryProvider)).put(StartProfileFragment.class, ((Provider) startProfileFragmentSubcomponentFactoryProvider)).put(RegistrationAccountFragment.class, ((Provider) registrationAccountFragmentSubcomponentFactoryProvider)).put(PrivacyPolicyFragment.class, ((Provider) privacyPolicyFragmentSubcomponentFactoryProvider)).put(MiscChargeOptionsFragment.class, ((Provider) miscChargeOptionsFragmentSubcomponentFactoryProvider)).put(AutocompleteWebFragment.class, ((Provider) autocompleteWebFragmentSubcomponentFactoryProvider)).put(ReservationSummaryFragment.class, ((Provider) reservationSummaryFragmentSubcomponentFactoryProvider2)).put(ProfileEditorFragment.class, ((Provider) profileEditorFragmentSubcomponentFactoryProvider)).put(JLimoFBMessagingService.class, ((Provider) jLimoFBMessagingServiceSubcomponentFactoryProvider)).build();
  }

  // Given to the application for activities. The string-keyed map is empty, so only the class keys
  // above can match.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Built from the same map as the activity dispatcher. The only entry here that is injected
  // through a ServiceInjector subcomponent is JLimoFBMessagingService.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Calls the module with the cached context on every call, so no Ws_InitParam is kept between
  // calls. ReservationMapFragment receives its value this way, while its presenter is given
  // provideInitParametersProvider.
  private Ws_InitParam getWs_InitParam() {
    return AppModule_ProvideInitParametersFactory.provideInitParameters(appModule, provideContextProvider.get());
  }

  // The factory providers are assigned first; their get() only allocates a factory and reads no
  // other field. The app-wide providers follow in dependency order. Each create call receives the
  // field objects as they are at that moment, so using a field before it is assigned would pass
  // null instead of a provider.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final JLimoMapPrototype addAppContextParam) {
    // This is an anonymous provider, not a DoubleCheck, so every map lookup gets a fresh
    // JobListActivitySubcomponentFactory. The next five activity providers follow the same
    // pattern.
    this.jobListActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent.Factory get(
          ) {
        return new JobListActivitySubcomponentFactory();
      }
    };
    this.reservationSummaryActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent.Factory get(
          ) {
        return new ReservationSummaryActivitySubcomponentFactory();
      }
    };
    this.reservationActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent.Factory get(
          ) {
        return new ReservationActivitySubcomponentFactory();
      }
    };
    this.profileActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent.Factory get(
          ) {
        return new ProfileActivitySubcomponentFactory();
      }
    };
    this.launcherActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent.Factory get(
          ) {
        return new LauncherActivitySubcomponentFactory();
      }
    };
    this.autocompleteWebActivitySubcomponentFactoryProvider = new Provider<ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent.Factory>() {
      @Override
      public ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent.Factory get(
          ) {
        return new AutocompleteWebActivitySubcomponentFactory();
      }
    };
    // This factory is for the older fragment, fully qualified in the map. The v2 fragment of the
    // same simple name has its own provider further down.
    this.reservationSummaryFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent.Factory get(
          ) {
        return new FI_IRSF_ReservationSummaryFragmentSubcomponentFactory();
      }
    };
    this.reservationMapFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent.Factory get(
          ) {
        return new ReservationMapFragmentSubcomponentFactory();
      }
    };
    this.startProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent.Factory get(
          ) {
        return new StartProfileFragmentSubcomponentFactory();
      }
    };
    this.registrationAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent.Factory get(
          ) {
        return new RegistrationAccountFragmentSubcomponentFactory();
      }
    };
    this.privacyPolicyFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Factory get(
          ) {
        return new PrivacyPolicyFragmentSubcomponentFactory();
      }
    };
    this.miscChargeOptionsFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent.Factory get(
          ) {
        return new MiscChargeOptionsFragmentSubcomponentFactory();
      }
    };
    this.autocompleteWebFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent.Factory get(
          ) {
        return new AutocompleteWebFragmentSubcomponentFactory();
      }
    };
    // This factory is for the imported v2 ReservationSummaryFragment, stored in the field with the
    // 2 suffix.
    this.reservationSummaryFragmentSubcomponentFactoryProvider2 = new Provider<FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent.Factory get(
          ) {
        return new FI_IRSF_2_ReservationSummaryFragmentSubcomponentFactory();
      }
    };
    this.profileEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent.Factory>() {
      @Override
      public FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent.Factory get(
          ) {
        return new ProfileEditorFragmentSubcomponentFactory();
      }
    };
    // This is the only service factory. Its subcomponent needs just the notification manager.
    this.jLimoFBMessagingServiceSubcomponentFactoryProvider = new Provider<ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent.Factory>() {
      @Override
      public ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent.Factory get(
          ) {
        return new JLimoFBMessagingServiceSubcomponentFactory();
      }
    };
    // InstanceFactory returns the same application object on every get() and does not accept null,
    // which the Builder has already ruled out.
    this.addAppContextProvider = InstanceFactory.create(addAppContextParam);
    // This must follow addAppContextProvider, which it reads. It must also precede every data
    // source below, each of which receives it.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, addAppContextProvider));
    // DoubleCheck caches the first result, so the module method runs at most once per component
    // even though several subcomponents depend on it.
    this.provideReservationDataSourceProvider = DoubleCheck.provider(AppModule_ProvideReservationDataSourceFactory.create(appModuleParam, provideContextProvider));
    this.provideAppLocalDataSourceProvider = DoubleCheck.provider(AppModule_ProvideAppLocalDataSourceFactory.create(appModuleParam, provideContextProvider));
    this.provideUserDataSourceProvider = DoubleCheck.provider(AppModule_ProvideUserDataSourceFactory.create(appModuleParam, provideContextProvider));
    this.provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModuleParam, provideContextProvider));
    this.provideApplicationDataSourceProvider = DoubleCheck.provider(AppModule_ProvideApplicationDataSourceFactory.create(appModuleParam, provideContextProvider));
    // The API service takes only the module, not the context. Its place in this sequence only has
    // to come before any injection and before the car loader module reads it.
    this.provideCarsApiServiceProvider = DoubleCheck.provider(AppModule_ProvideCarsApiServiceFactory.create(appModuleParam));
    this.provideLocationsDataSourceProvider = DoubleCheck.provider(AppModule_ProvideLocationsDataSourceFactory.create(appModuleParam, provideContextProvider));
    // This provider is deliberately left unwrapped, so each get() calls the module again instead
    // of reusing an earlier result.
    this.provideInitParametersProvider = AppModule_ProvideInitParametersFactory.create(appModuleParam, provideContextProvider);
    // Cached like the data sources; both profile presenters that use it receive the same
    // PhoneNumberUtil.
    this.providePhoneNumberUtilsProvider = DoubleCheck.provider(AppModule_ProvidePhoneNumberUtilsFactory.create(appModuleParam));
  }

  // Expected to be called once with the application. Without this call, this component sets no
  // dispatcher on the application, and so nothing reaches the subcomponent factories.
  @Override
  public void inject(JLimoMapPrototype application) {
    injectJLimoMapPrototype(application);
  }

  // Each call builds two new dispatchers, each over its own newly built map, and returns the same
  // instance it was given.
  private JLimoMapPrototype injectJLimoMapPrototype(JLimoMapPrototype instance) {
    // The activity dispatcher is set before the service dispatcher; the maps behind them have
    // identical contents.
    JLimoMapPrototype_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    JLimoMapPrototype_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    return instance;
  }

  // Collects the single required input. The AppModule is never supplied by callers and is
  // constructed inside build.
  private static final class Builder implements AppComponent.Builder {
    private JLimoMapPrototype addAppContext;

    @Override
    public Builder addAppContext(JLimoMapPrototype application) {
      // A null application is rejected here at once with a NullPointerException, instead of
      // surfacing later inside initialize.
      this.addAppContext = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when addAppContext was never called, so a component is never
      // built around a missing application.
      Preconditions.checkBuilderRequirement(addAppContext, JLimoMapPrototype.class);
      // Each build creates a new AppModule and a new component, so two components built this way
      // share no cached singletons.
      return new DaggerAppComponent(new AppModule(), addAppContext);
    }
  }

  // An inner, non-static class, so the subcomponent it creates can reach the outer component's
  // provider fields; the factory itself has no fields.
  private final class JobListActivitySubcomponentFactory implements ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent create(
        JobListActivity instance) {
      // A null instance throws NullPointerException before any subcomponent is built; every
      // factory below repeats this check.
      Preconditions.checkNotNull(instance);
      return new JobListActivitySubcomponentImpl(instance);
    }
  }

  private final class ReservationSummaryActivitySubcomponentFactory implements ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent create(
        ReservationSummaryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReservationSummaryActivitySubcomponentImpl(instance);
    }
  }

  private final class ReservationActivitySubcomponentFactory implements ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent create(
        ReservationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReservationActivitySubcomponentImpl(instance);
    }
  }

  private final class ProfileActivitySubcomponentFactory implements ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent create(
        ProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class LauncherActivitySubcomponentFactory implements ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent create(
        LauncherActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LauncherActivitySubcomponentImpl(instance);
    }
  }

  private final class AutocompleteWebActivitySubcomponentFactory implements ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent.Factory {
    @Override
    public ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent create(
        AutocompleteWebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AutocompleteWebActivitySubcomponentImpl(instance);
    }
  }

  // Accepts the fragment from the reservationsummary package. It is written fully qualified
  // because the imported ReservationSummaryFragment is the v2 class.
  private final class FI_IRSF_ReservationSummaryFragmentSubcomponentFactory implements FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent create(
        com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FI_IRSF_ReservationSummaryFragmentSubcomponentImpl(instance);
    }
  }

  // Unlike the other factories, this one must also supply a module instance for the car loader
  // binding.
  private final class ReservationMapFragmentSubcomponentFactory implements FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent create(
        ReservationMapFragment instance) {
      Preconditions.checkNotNull(instance);
      // A fresh ReservationMapFragmentCarClassLoaderModule per subcomponent means the car loader
      // it provides is cached within this subcomponent only, not across the app.
      return new ReservationMapFragmentSubcomponentImpl(new ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule(), instance);
    }
  }

  private final class StartProfileFragmentSubcomponentFactory implements FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent create(
        StartProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StartProfileFragmentSubcomponentImpl(instance);
    }
  }

  private final class RegistrationAccountFragmentSubcomponentFactory implements FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent create(
        RegistrationAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RegistrationAccountFragmentSubcomponentImpl(instance);
    }
  }

  private final class PrivacyPolicyFragmentSubcomponentFactory implements FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent create(
        PrivacyPolicyFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PrivacyPolicyFragmentSubcomponentImpl(instance);
    }
  }

  private final class MiscChargeOptionsFragmentSubcomponentFactory implements FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent create(
        MiscChargeOptionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MiscChargeOptionsFragmentSubcomponentImpl(instance);
    }
  }

  private final class AutocompleteWebFragmentSubcomponentFactory implements FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent create(
        AutocompleteWebFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AutocompleteWebFragmentSubcomponentImpl(instance);
    }
  }

  // Accepts the imported v2 ReservationSummaryFragment and builds the matching FI_IRSF_2
  // subcomponent.
  private final class FI_IRSF_2_ReservationSummaryFragmentSubcomponentFactory implements FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent create(
        ReservationSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FI_IRSF_2_ReservationSummaryFragmentSubcomponentImpl(instance);
    }
  }

  private final class ProfileEditorFragmentSubcomponentFactory implements FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent.Factory {
    @Override
    public FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent create(
        ProfileEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileEditorFragmentSubcomponentImpl(instance);
    }
  }

  // Accepts the messaging service; the subcomponent it returns keeps no state.
  private final class JLimoFBMessagingServiceSubcomponentFactory implements ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent.Factory {
    @Override
    public ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent create(
        JLimoFBMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new JLimoFBMessagingServiceSubcomponentImpl(instance);
    }
  }

  // Holds the graph for one JobListActivity injection. The activity is served as its presenter's
  // view, and one presenter is cached for the life of this subcomponent.
  private final class JobListActivitySubcomponentImpl implements ActivityInjector_InjectJobListActivity.JobListActivitySubcomponent {
    private Provider<JobListActivity> activityProvider;

    /**
     * These two fields are raw types because the view binding is served from the activity provider
     * through an unchecked cast.
     */
    private Provider bindViewProvider;

    private Provider jobListPresenterProvider;

    private Provider<JobListContract.Presenter> bindPresenterProvider;

    /**
     * All providers are built in the constructor, so inject can run as soon as create returns.
     */
    private JobListActivitySubcomponentImpl(JobListActivity instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final JobListActivity instance) {
      // The activity passed to create becomes the root of this subcomponent's graph; every get()
      // on this provider returns it.
      this.activityProvider = InstanceFactory.create(instance);
      // Serves the same activity as the presenter's view. Caching adds nothing to the value, since
      // the provider underneath always returns that one instance.
      this.bindViewProvider = DoubleCheck.provider(((Provider<JobListActivity>) activityProvider));
      // Combines this subcomponent's view with three cached app-wide data sources, so every
      // JobList presenter works against the same reservation, local and user data objects.
      this.jobListPresenterProvider = JobListPresenter_Factory.create(bindViewProvider, provideReservationDataSourceProvider, provideAppLocalDataSourceProvider, provideUserDataSourceProvider);
      // Cached per subcomponent. A dispatcher creates a new subcomponent for each injection, so
      // each injected activity gets its own presenter.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) jobListPresenterProvider);
    }

    @Override
    public void inject(JobListActivity arg0) {
      injectJobListActivity(arg0);
    }

    /**
     * Calls the presenter provider's get() once, which builds the presenter because this
     * subcomponent is new.
     */
    private JobListActivity injectJobListActivity(JobListActivity instance) {
      JobListActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      // The adapter is constructed directly with no arguments and no provider, so each injection
      // sets a new JobListAdapterV2.
      JobListActivity_MembersInjector.injectMAdapter(instance, new JobListAdapterV2());
      return instance;
    }
  }

  // Like the JobList graph, but the activity also receives a fragment dispatcher so that fragments
  // can be injected through it.
  private final class ReservationSummaryActivitySubcomponentImpl implements ActivityInjector_InjectReservationSummaryActivity.ReservationSummaryActivitySubcomponent {
    private Provider<ReservationSummaryActivity> activityProvider;

    private Provider<ReservationSummaryActivityContract.View> bindViewProvider;

    private Provider<ReservationSummaryActivityPresenter> reservationSummaryActivityPresenterProvider;

    private Provider<ReservationSummaryActivityContract.Presenter> bindPresenterProvider;

    private ReservationSummaryActivitySubcomponentImpl(ReservationSummaryActivity instance) {

      initialize(instance);

    }

    /**
     * Each call builds a new fragment dispatcher over a new copy of the full class map; the empty
     * string-keyed map means only class keys resolve.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReservationSummaryActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // The raw cast lets the activity provider stand in as a Provider of
      // ReservationSummaryActivityContract.View.
      this.bindViewProvider = DoubleCheck.provider(((Provider) activityProvider));
      // The presenter gets the view, the local data source and the notification manager, and both
      // of these last two are shared app-wide singletons.
      this.reservationSummaryActivityPresenterProvider = ReservationSummaryActivityPresenter_Factory.create(bindViewProvider, provideAppLocalDataSourceProvider, provideNotificationManagerProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) reservationSummaryActivityPresenterProvider);
    }

    @Override
    public void inject(ReservationSummaryActivity arg0) {
      injectReservationSummaryActivity(arg0);
    }

    /**
     * Sets the presenter first, then a fragment dispatcher built for this injection.
     */
    private ReservationSummaryActivity injectReservationSummaryActivity(
        ReservationSummaryActivity instance) {
      ReservationSummaryActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      ReservationSummaryActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // This activity's graph sets the most fields: a presenter, a fragment dispatcher and four
  // app-wide singletons.
  private final class ReservationActivitySubcomponentImpl implements ActivityInjector_InjectReservationActivity.ReservationActivitySubcomponent {
    private Provider<ReservationActivity> activityProvider;

    private Provider<ReservationActivityContract.View> bindViewProvider;

    private Provider<ReservationActivityPresenter> reservationActivityPresenterProvider;

    private Provider<ReservationActivityContract.Presenter> bindPresenterProvider;

    private ReservationActivitySubcomponentImpl(ReservationActivity instance) {

      initialize(instance);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReservationActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) activityProvider));
      // The arguments follow ReservationActivityPresenter_Factory.create: the view, then user,
      // application and app local data sources.
      this.reservationActivityPresenterProvider = ReservationActivityPresenter_Factory.create(bindViewProvider, provideUserDataSourceProvider, provideApplicationDataSourceProvider, provideAppLocalDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) reservationActivityPresenterProvider);
    }

    @Override
    public void inject(ReservationActivity arg0) {
      injectReservationActivity(arg0);
    }

    /**
     * Because the singletons are cached, the user and app local data sources set on the activity
     * here are the same objects its presenter received.
     */
    private ReservationActivity injectReservationActivity(ReservationActivity instance) {
      ReservationActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      ReservationActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ReservationActivity_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      ReservationActivity_MembersInjector.injectUserDataSource(instance, provideUserDataSourceProvider.get());
      ReservationActivity_MembersInjector.injectAppLocalDataSource(instance, provideAppLocalDataSourceProvider.get());
      ReservationActivity_MembersInjector.injectSellarelApiService(instance, provideCarsApiServiceProvider.get());
      return instance;
    }
  }

  // Graph for ProfileActivity: a presenter on user and app local data, plus a fragment dispatcher
  // for the activity.
  private final class ProfileActivitySubcomponentImpl implements ActivityInjector_InjectProfileActivity.ProfileActivitySubcomponent {
    private Provider<ProfileActivity> activityProvider;

    private Provider<ProfileActivityContract.View> bindViewProvider;

    private Provider<ProfileActivityPresenter> profileActivityPresenterProvider;

    private Provider<ProfileActivityContract.Presenter> bindPresenterProvider;

    private ProfileActivitySubcomponentImpl(ProfileActivity instance) {

      initialize(instance);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) activityProvider));
      // The presenter needs the view together with the user data source and the app local data
      // source.
      this.profileActivityPresenterProvider = ProfileActivityPresenter_Factory.create(bindViewProvider, provideUserDataSourceProvider, provideAppLocalDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) profileActivityPresenterProvider);
    }

    @Override
    public void inject(ProfileActivity arg0) {
      injectProfileActivity(arg0);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      ProfileActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // LauncherActivity has no presenter or view binding, so this subcomponent has no fields and only
  // copies app-wide singletons into the activity.
  private final class LauncherActivitySubcomponentImpl implements ActivityInjector_InjectLauncherActivity.LauncherActivitySubcomponent {
    /**
     * The instance passed to the constructor is ignored; inject receives the activity again later.
     */
    private LauncherActivitySubcomponentImpl(LauncherActivity arg0) {

    }

    @Override
    public void inject(LauncherActivity arg0) {
      injectLauncherActivity(arg0);
    }

    /**
     * Sets three cached app-wide objects. Each get() returns the component's single instance, so
     * the order of these calls does not change what is set.
     */
    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      LauncherActivity_MembersInjector.injectAppLocalDataSource(instance, provideAppLocalDataSourceProvider.get());
      LauncherActivity_MembersInjector.injectSellarelApiService(instance, provideCarsApiServiceProvider.get());
      LauncherActivity_MembersInjector.injectUserDataSource(instance, provideUserDataSourceProvider.get());
      return instance;
    }
  }

  // Graph for AutocompleteWebActivity, whose presenter is built from the view alone.
  private final class AutocompleteWebActivitySubcomponentImpl implements ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent {
    private Provider<AutocompleteWebActivity> activityProvider;

    private Provider bindViewProvider;

    private Provider autocompleteWebActivityPresenterProvider;

    private Provider<AutocompleteWebActivityContract.Presenter> bindPresenterProvider;

    private AutocompleteWebActivitySubcomponentImpl(AutocompleteWebActivity instance) {

      initialize(instance);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AutocompleteWebActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) activityProvider));
      // The presenter factory takes only the view provider and receives no data source.
      this.autocompleteWebActivityPresenterProvider = AutocompleteWebActivityPresenter_Factory.create(bindViewProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) autocompleteWebActivityPresenterProvider);
    }

    @Override
    public void inject(AutocompleteWebActivity arg0) {
      injectAutocompleteWebActivity(arg0);
    }

    /**
     * Here the fragment dispatcher is set before the presenter, the reverse of the other
     * activities; neither value is built from the other.
     */
    private AutocompleteWebActivity injectAutocompleteWebActivity(AutocompleteWebActivity instance) {
      AutocompleteWebActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AutocompleteWebActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Graph for the older ReservationSummaryFragment. Every type here is fully qualified to keep it
  // apart from the v2 classes that share its simple names.
  private final class FI_IRSF_ReservationSummaryFragmentSubcomponentImpl implements FragmentInjector_InjectReservationSummaryFragment.ReservationSummaryFragmentSubcomponent {
    private Provider<com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment> fragmentProvider;

    private Provider<com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragmentContract.View> bindViewProvider;

    private Provider<com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryPresenter> reservationSummaryPresenterProvider;

    private Provider<com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragmentContract.Presenter> bindPresenterProvider;

    private FI_IRSF_ReservationSummaryFragmentSubcomponentImpl(
        com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) fragmentProvider));
      // Five inputs in this order: the view, then the user, app local, locations and reservation
      // data sources. The v2 presenter below takes the same data sources in a different order.
      this.reservationSummaryPresenterProvider = com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryPresenter_Factory.create(bindViewProvider, provideUserDataSourceProvider, provideAppLocalDataSourceProvider, provideLocationsDataSourceProvider, provideReservationDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) reservationSummaryPresenterProvider);
    }

    @Override
    public void inject(
        com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment arg0) {
      injectReservationSummaryFragment(arg0);
    }

    /**
     * The fragment also receives the app local data source directly; it is the same cached object
     * its presenter was given.
     */
    private com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment injectReservationSummaryFragment(
        com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment instance) {
      com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      com.sellarel.jlimomapprototype.fragment.reservationsummary.ReservationSummaryFragment_MembersInjector.injectAppLocalDataSource(instance, provideAppLocalDataSourceProvider.get());
      return instance;
    }
  }

  // The map fragment's graph is the largest. It adds a car loader that is scoped to this
  // subcomponent and feeds it, along with seven other inputs, to the presenter.
  private final class ReservationMapFragmentSubcomponentImpl implements FragmentInjector_InjectReservationMapFragment.ReservationMapFragmentSubcomponent {
    private Provider<ReservationMapFragment> fragmentProvider;

    private Provider<ReservationMapFragmentContract.View> bindViewProvider;

    /**
     * Cached within this subcomponent, so the presenter built here receives the one car loader
     * this subcomponent holds.
     */
    private Provider<CarLoaderServiceImpl> provideCarClassLoaderProvider;

    private Provider<ReservationMapPresenter> reservationMapPresenterProvider;

    private Provider<ReservationMapFragmentContract.Presenter> bindPresenterProvider;

    private ReservationMapFragmentSubcomponentImpl(
        ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule reservationMapFragmentCarClassLoaderModuleParam,
        ReservationMapFragment instance) {

      initialize(reservationMapFragmentCarClassLoaderModuleParam, instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final ReservationMapFragmentModule.ReservationMapFragmentCarClassLoaderModule reservationMapFragmentCarClassLoaderModuleParam,
        final ReservationMapFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) fragmentProvider));
      // Must be assigned before reservationMapPresenterProvider, which takes it as an argument.
      // The car loader draws on the context, API service, application data and app local data
      // singletons.
      this.provideCarClassLoaderProvider = DoubleCheck.provider(ReservationMapFragmentModule_ReservationMapFragmentCarClassLoaderModule_ProvideCarClassLoaderFactory.create(reservationMapFragmentCarClassLoaderModuleParam, provideContextProvider, provideCarsApiServiceProvider, provideApplicationDataSourceProvider, provideAppLocalDataSourceProvider));
      // Eight inputs. provideInitParametersProvider is the uncached one, so whatever the presenter
      // takes from it comes from a fresh module call and not from a shared instance.
      this.reservationMapPresenterProvider = ReservationMapPresenter_Factory.create(bindViewProvider, provideReservationDataSourceProvider, provideCarClassLoaderProvider, provideLocationsDataSourceProvider, provideAppLocalDataSourceProvider, provideUserDataSourceProvider, provideApplicationDataSourceProvider, provideInitParametersProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) reservationMapPresenterProvider);
    }

    @Override
    public void inject(ReservationMapFragment arg0) {
      injectReservationMapFragment(arg0);
    }

    /**
     * Sets the presenter, then the init parameters, the app local data source and the API service.
     */
    private ReservationMapFragment injectReservationMapFragment(ReservationMapFragment instance) {
      ReservationMapFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      // Uses getWs_InitParam, which makes its own module call, so no cache ties this value to
      // anything drawn through the presenter's provider.
      ReservationMapFragment_MembersInjector.injectInitParam(instance, getWs_InitParam());
      ReservationMapFragment_MembersInjector.injectAppLocalDataSource(instance, provideAppLocalDataSourceProvider.get());
      ReservationMapFragment_MembersInjector.injectSellarelApiService(instance, provideCarsApiServiceProvider.get());
      return instance;
    }
  }

  // Graph for StartProfileFragment. Its presenter binding is typed as the concrete presenter class
  // rather than a contract interface.
  private final class StartProfileFragmentSubcomponentImpl implements FragmentInjector_InjectstartProfielFragment.StartProfileFragmentSubcomponent {
    private Provider<StartProfileFragment> fragmentProvider;

    private Provider bindViewProvider;

    private Provider startProfileFragmentPresenterProvider;

    private Provider<StartProfileFragmentPresenter> bindPresenterProvider;

    private StartProfileFragmentSubcomponentImpl(StartProfileFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StartProfileFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider<StartProfileFragment>) fragmentProvider));
      // Takes the same five inputs in the same order as the registration account presenter below,
      // including the cached PhoneNumberUtil.
      this.startProfileFragmentPresenterProvider = StartProfileFragmentPresenter_Factory.create(bindViewProvider, provideApplicationDataSourceProvider, provideAppLocalDataSourceProvider, provideUserDataSourceProvider, providePhoneNumberUtilsProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) startProfileFragmentPresenterProvider);
    }

    @Override
    public void inject(StartProfileFragment arg0) {
      injectStartProfileFragment(arg0);
    }

    /**
     * Only the presenter is set on this fragment; every data source reaches it through the
     * presenter.
     */
    private StartProfileFragment injectStartProfileFragment(StartProfileFragment instance) {
      StartProfileFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Graph for RegistrationAccountFragment, with the same structure and inputs as the
  // StartProfileFragment graph above.
  private final class RegistrationAccountFragmentSubcomponentImpl implements FragmentInjector_InjectRegistrationAccountFragment.RegistrationAccountFragmentSubcomponent {
    private Provider<RegistrationAccountFragment> fragmentProvider;

    private Provider bindViewProvider;

    private Provider registrationAccountFragmentPresenterProvider;

    private Provider<RegistrationAccountFragmentPresenter> bindPresenterProvider;

    private RegistrationAccountFragmentSubcomponentImpl(RegistrationAccountFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegistrationAccountFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider<RegistrationAccountFragment>) fragmentProvider));
      this.registrationAccountFragmentPresenterProvider = RegistrationAccountFragmentPresenter_Factory.create(bindViewProvider, provideApplicationDataSourceProvider, provideAppLocalDataSourceProvider, provideUserDataSourceProvider, providePhoneNumberUtilsProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) registrationAccountFragmentPresenterProvider);
    }

    @Override
    public void inject(RegistrationAccountFragment arg0) {
      injectRegistrationAccountFragment(arg0);
    }

    private RegistrationAccountFragment injectRegistrationAccountFragment(
        RegistrationAccountFragment instance) {
      RegistrationAccountFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Graph for PrivacyPolicyFragment, whose presenter is bound as its concrete class.
  private final class PrivacyPolicyFragmentSubcomponentImpl implements FragmentInjector_InjectPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent {
    private Provider<PrivacyPolicyFragment> fragmentProvider;

    private Provider bindViewProvider;

    private Provider<PrivacyPolicyFragmentPresenter> privacyPolicyFragmentPresenterProvider;

    private Provider<PrivacyPolicyFragmentPresenter> bindPresenterProvider;

    private PrivacyPolicyFragmentSubcomponentImpl(PrivacyPolicyFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrivacyPolicyFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider<PrivacyPolicyFragment>) fragmentProvider));
      // The presenter takes the view together with the user data source and the app local data
      // source.
      this.privacyPolicyFragmentPresenterProvider = PrivacyPolicyFragmentPresenter_Factory.create(bindViewProvider, provideUserDataSourceProvider, provideAppLocalDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) privacyPolicyFragmentPresenterProvider);
    }

    @Override
    public void inject(PrivacyPolicyFragment arg0) {
      injectPrivacyPolicyFragment(arg0);
    }

    private PrivacyPolicyFragment injectPrivacyPolicyFragment(PrivacyPolicyFragment instance) {
      PrivacyPolicyFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // MiscChargeOptionsFragment has no presenter, so this subcomponent has no fields and ignores its
  // constructor argument.
  private final class MiscChargeOptionsFragmentSubcomponentImpl implements FragmentInjector_InjectMiscChargeOptionsFragment.MiscChargeOptionsFragmentSubcomponent {
    private MiscChargeOptionsFragmentSubcomponentImpl(MiscChargeOptionsFragment arg0) {

    }

    @Override
    public void inject(MiscChargeOptionsFragment arg0) {
      injectMiscChargeOptionsFragment(arg0);
    }

    private MiscChargeOptionsFragment injectMiscChargeOptionsFragment(
        MiscChargeOptionsFragment instance) {
      // The app local data source is the only dependency of this fragment, and it is the
      // component-wide cached instance.
      MiscChargeOptionsFragment_MembersInjector.injectAppLocalDataSource(instance, provideAppLocalDataSourceProvider.get());
      return instance;
    }
  }

  // Graph for AutocompleteWebFragment, whose presenter is bound as its concrete class.
  private final class AutocompleteWebFragmentSubcomponentImpl implements FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent {
    private Provider<AutocompleteWebFragment> fragmentProvider;

    private Provider bindViewProvider;

    private Provider<AutocompleteWebFragmentPresenter> autocompleteWebFragmentPresenterProvider;

    private Provider<AutocompleteWebFragmentPresenter> bindPresenterProvider;

    private AutocompleteWebFragmentSubcomponentImpl(AutocompleteWebFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AutocompleteWebFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider<AutocompleteWebFragment>) fragmentProvider));
      // The presenter takes the view and the app local data source only.
      this.autocompleteWebFragmentPresenterProvider = AutocompleteWebFragmentPresenter_Factory.create(bindViewProvider, provideAppLocalDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) autocompleteWebFragmentPresenterProvider);
    }

    @Override
    public void inject(AutocompleteWebFragment arg0) {
      injectAutocompleteWebFragment(arg0);
    }

    private AutocompleteWebFragment injectAutocompleteWebFragment(AutocompleteWebFragment instance) {
      AutocompleteWebFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Graph for the v2 ReservationSummaryFragment, using the imported classes that the older graph
  // had to qualify.
  private final class FI_IRSF_2_ReservationSummaryFragmentSubcomponentImpl implements FragmentInjector_InjectReservationSummaryFragment_v2.ReservationSummaryFragmentSubcomponent {
    private Provider<ReservationSummaryFragment> fragmentProvider;

    private Provider<ReservationSummaryFragmentContract.View> bindViewProvider;

    private Provider<ReservationSummaryPresenter> reservationSummaryPresenterProvider;

    private Provider<ReservationSummaryFragmentContract.Presenter> bindPresenterProvider;

    private FI_IRSF_2_ReservationSummaryFragmentSubcomponentImpl(
        ReservationSummaryFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReservationSummaryFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) fragmentProvider));
      // The order differs from the older summary presenter: reservation, app local, user, then
      // locations data sources.
      this.reservationSummaryPresenterProvider = ReservationSummaryPresenter_Factory.create(bindViewProvider, provideReservationDataSourceProvider, provideAppLocalDataSourceProvider, provideUserDataSourceProvider, provideLocationsDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) reservationSummaryPresenterProvider);
    }

    @Override
    public void inject(ReservationSummaryFragment arg0) {
      injectReservationSummaryFragment(arg0);
    }

    private ReservationSummaryFragment injectReservationSummaryFragment(
        ReservationSummaryFragment instance) {
      ReservationSummaryFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Graph for ProfileEditorFragment: the fragment serves as the ProfileEditorContract view of a
  // presenter backed by app local data.
  private final class ProfileEditorFragmentSubcomponentImpl implements FragmentInjector_InjectProfileEditorFragment.ProfileEditorFragmentSubcomponent {
    private Provider<ProfileEditorFragment> fragmentProvider;

    private Provider<ProfileEditorContract.View> bindViewProvider;

    private Provider<ProfileEditorPresenter> profileEditorPresenterProvider;

    private Provider<ProfileEditorContract.Presenter> bindPresenterProvider;

    private ProfileEditorFragmentSubcomponentImpl(ProfileEditorFragment instance) {

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileEditorFragment instance) {
      this.fragmentProvider = InstanceFactory.create(instance);
      this.bindViewProvider = DoubleCheck.provider(((Provider) fragmentProvider));
      // The presenter takes the view and the app local data source.
      this.profileEditorPresenterProvider = ProfileEditorPresenter_Factory.create(bindViewProvider, provideAppLocalDataSourceProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) profileEditorPresenterProvider);
    }

    @Override
    public void inject(ProfileEditorFragment arg0) {
      injectProfileEditorFragment(arg0);
    }

    private ProfileEditorFragment injectProfileEditorFragment(ProfileEditorFragment instance) {
      ProfileEditorFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // The messaging service subcomponent has no fields and ignores its constructor argument; it only
  // copies one singleton into the service.
  private final class JLimoFBMessagingServiceSubcomponentImpl implements ServiceInjector_InjectJlimoFBMessagingService.JLimoFBMessagingServiceSubcomponent {
    private JLimoFBMessagingServiceSubcomponentImpl(JLimoFBMessagingService arg0) {

    }

    @Override
    public void inject(JLimoFBMessagingService arg0) {
      injectJLimoFBMessagingService(arg0);
    }

    private JLimoFBMessagingService injectJLimoFBMessagingService(JLimoFBMessagingService instance) {
      // This is the same cached notification manager that the reservation screens receive.
      JLimoFBMessagingService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      return instance;
    }
  }
}

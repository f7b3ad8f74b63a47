/*
 * Defines the Dagger component tree for the app. SingletonC is the root @Component, and each child
 * scope is a @Subcomponent that is attached by a builder module listed in its parent's modules.
 * The nesting runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to
 * ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to
 * ViewWithFragmentC. Each builder module binds a subcomponent's Builder to a Hilt builder
 * interface, so Hilt's component managers can create children knowing only that interface. View
 * model wiring is split in two: ActivityRetainedC holds the KeyModules that collect view model
 * class names, and ViewModelC holds the BindsModules that map those names to instances.
 */
package com.lanrafen.presentation.features.activities;

import com.lanrafen.di.AccountMangerModule;
import com.lanrafen.di.AppModules;
import com.lanrafen.di.DatabaseModule;
import com.lanrafen.di.MyApplicationModule;
import com.lanrafen.di.RepositoryModule;
import com.lanrafen.presentation.features.activities.viewmodel.MainActivityViewModel_HiltModules;
import com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel_HiltModules;
import com.lanrafen.presentation.features.contactUs.viewmodel.ContactUsViewModel_HiltModules;
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel_HiltModules;
import com.lanrafen.presentation.features.displayHtml.viewmodel.DisplayHtmlViewModel_HiltModules;
import com.lanrafen.presentation.features.favorite.viewmodel.FavoriteViewModel_HiltModules;
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel_HiltModules;
import com.lanrafen.presentation.features.liveChannel.viewmodel.LiveChannelsViewModel_HiltModules;
import com.lanrafen.presentation.features.login.viewmodel.LoginViewModel_HiltModules;
import com.lanrafen.presentation.features.player.PlayerActivity_GeneratedInjector;
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel_HiltModules;
import com.lanrafen.presentation.features.profile.viewmodel.ProfileViewModel_HiltModules;
import com.lanrafen.presentation.features.search.viewmodel.SearchViewModel_HiltModules;
import com.lanrafen.presentation.features.signup.viewmodel.SignUpViewModel_HiltModules;
import com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * The private constructor means nothing outside can instantiate this class; it only groups the
   * nested component and module types.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Installed in FragmentC, this module makes ViewWithFragmentC a child of the fragment component
   * rather than of an activity-level one.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the subcomponent's Builder under the Hilt type ViewWithFragmentComponentBuilder,
     * which FragmentC hands out through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A view-scoped child of FragmentC with no modules of its own; as a Dagger subcomponent it still
   * sees every binding of its fragment, activity, retained and singleton ancestors.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each fragment component is created beneath an activity component.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentC.Builder to FragmentComponentBuilder, the type ActivityC exposes through
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * A fragment-scoped component. Listing ViewWithFragmentCBuilderModule gives it its own view
   * child. FragmentEntryPoint lets a fragment reach the default view model factories.
   */
  @Subcomponent(
      modules = MyApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC rather than FragmentC, so ViewC is a direct child of the activity
   * component and stays separate from ViewWithFragmentC under FragmentC.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so a view model component lives under the retained component
   * and not under ActivityC.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Holds one BindsModule per view model. As the MainActivityViewModel module shows, each one puts
   * its ViewModel into a map keyed by the class name string.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule and ViewModelFactoriesEntryPoint let the
   * factory read that map. Adding a view model takes its BindsModule here and its KeyModule in
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          CategoryViewModel_HiltModules.BindsModule.class,
          ContactUsViewModel_HiltModules.BindsModule.class,
          DetailViewModel_HiltModules.BindsModule.class,
          DisplayHtmlViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LiveChannelsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes an activity component a child of the retained
   * component, so it sees the retained component's bindings.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which attaches the retained component directly under the root.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * An activity-scoped component. Implementing MainActivity_GeneratedInjector and
   * PlayerActivity_GeneratedInjector is what lets it inject those two activities. Its two builder
   * modules make FragmentC and ViewC its children, and the entry points hand their builders and
   * the default view model factories to Hilt's managers.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      PlayerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Component(
      modules = {
          AccountMangerModule.class,
          AppModules.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MyApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed in SingletonC, so service components sit directly under the root, beside
   * ActivityRetainedC.
   */
  @Module(
      subcomponents = MyApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * The activity-retained component. It holds each view model's KeyModule, which adds that class
   * name to the key set, plus the lifecycle and SavedStateHandle modules. ActivityCBuilderModule
   * and ViewModelCBuilderModule are both installed here, so ActivityC and ViewModelC are siblings,
   * and view models cannot see activity-scoped bindings.
   */
  @Subcomponent(
      modules = {
          CategoryViewModel_HiltModules.KeyModule.class,
          ContactUsViewModel_HiltModules.KeyModule.class,
          DetailViewModel_HiltModules.KeyModule.class,
          DisplayHtmlViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LiveChannelsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A service-scoped leaf with no modules or children; it inherits only singleton bindings.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

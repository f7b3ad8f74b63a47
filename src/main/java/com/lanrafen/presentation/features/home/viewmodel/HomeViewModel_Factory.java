/*
 * Builds HomeViewModel objects for Dagger from four providers: a home repository, shared
 * preferences, a favorites repository and the MyApplication object. The constructor and create()
 * only store the providers, and nothing is resolved until get() runs. Each get() call pulls one
 * value from every provider and hands them to newInstance, so every call yields a new view model.
 */
package com.lanrafen.presentation.features.home.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.favorite.FavoriteRepository;
import com.lanrafen.data.repo.home.HomeRepository;
import com.lanrafen.presentation.features.activities.MyApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MyApplication> applicationProvider;

  public HomeViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MyApplication> applicationProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeViewModel get() {
    // Nothing is cached here, so whether the repositories and preferences are shared across view
    // models depends on how their providers are scoped.
    return newInstance(homeRepositoryProvider.get(), sharedPrefHelperProvider.get(), favoriteRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for callers that only hold the four
   * providers.
   */
  public static HomeViewModel_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MyApplication> applicationProvider) {
    return new HomeViewModel_Factory(homeRepositoryProvider, sharedPrefHelperProvider, favoriteRepositoryProvider, applicationProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved. get() also routes
   * through here, so this is the one place the constructor call lives.
   */
  public static HomeViewModel newInstance(HomeRepository homeRepository,
      SharedPref sharedPrefHelper, FavoriteRepository favoriteRepository,
      MyApplication application) {
    return new HomeViewModel(homeRepository, sharedPrefHelper, favoriteRepository, application);
  }
}

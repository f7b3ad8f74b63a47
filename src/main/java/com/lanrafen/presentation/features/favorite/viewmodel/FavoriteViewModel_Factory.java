/*
 * Builds FavoriteViewModel instances for Dagger from a FavoriteRepository provider and a
 * SharedPref provider that are stored at construction. get() asks each provider for a value and
 * passes both to newInstance, which is where the constructor is called. create() offers the same
 * construction as a static call.
 */
package com.lanrafen.presentation.features.favorite.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.favorite.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<FavoriteRepository> repositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public FavoriteViewModel_Factory(Provider<FavoriteRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // The order here is the repository first and then the preferences. It must match newInstance
    // and the FavoriteViewModel constructor.
    return newInstance(repositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<FavoriteRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    return new FavoriteViewModel_Factory(repositoryProvider, sharedPrefHelperProvider);
  }

  public static FavoriteViewModel newInstance(FavoriteRepository repository,
      SharedPref sharedPrefHelper) {
    return new FavoriteViewModel(repository, sharedPrefHelper);
  }
}

/*
 * Produces DetailViewModel instances for Dagger from four providers: the content-detail
 * repository, the favorite repository, SharedPref and the MyApplication object. The constructor
 * only stores the providers. Each get() takes one value from each provider in that fixed order and
 * forwards them to newInstance, which calls the view-model constructor. create() is a static
 * equivalent of the constructor.
 */
package com.lanrafen.presentation.features.contentDetail.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.detail.ContentDetailRepository;
import com.lanrafen.data.repo.favorite.FavoriteRepository;
import com.lanrafen.presentation.features.activities.MyApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<ContentDetailRepository> detailRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  /**
   * The application is injected as the concrete MyApplication type, so the view model receives
   * that class directly rather than a generic Context.
   */
  private final Provider<MyApplication> applicationProvider;

  public DetailViewModel_Factory(Provider<ContentDetailRepository> detailRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider, Provider<MyApplication> applicationProvider) {
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DetailViewModel get() {
    // Values are matched to parameters by position only, so the order here must stay aligned with
    // newInstance and with the DetailViewModel constructor. Swapping the two repository arguments
    // would still compile only if their types matched, which they do not.
    return newInstance(detailRepositoryProvider.get(), favoriteRepositoryProvider.get(), sharedPrefHelperProvider.get(), applicationProvider.get());
  }

  public static DetailViewModel_Factory create(
      Provider<ContentDetailRepository> detailRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<MyApplication> applicationProvider) {
    return new DetailViewModel_Factory(detailRepositoryProvider, favoriteRepositoryProvider, sharedPrefHelperProvider, applicationProvider);
  }

  public static DetailViewModel newInstance(ContentDetailRepository detailRepository,
      FavoriteRepository favoriteRepository, SharedPref sharedPrefHelper,
      MyApplication application) {
    return new DetailViewModel(detailRepository, favoriteRepository, sharedPrefHelper, application);
  }
}

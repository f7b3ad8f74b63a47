/*
 * Builds SearchViewModel instances for dependency injection: get() pulls one search repository and
 * one shared preferences value from the stored providers and passes them, in that order, to
 * newInstance, which calls the constructor. create() wraps a pair of providers, and newInstance
 * serves callers holding the values already.
 */
package com.lanrafen.presentation.features.search.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public SearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SearchViewModel get() {
    // The argument order follows the SearchViewModel constructor, with the repository first and
    // the preferences second.
    return newInstance(searchRepositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<SharedPref> sharedPrefHelperProvider) {
    return new SearchViewModel_Factory(searchRepositoryProvider, sharedPrefHelperProvider);
  }

  public static SearchViewModel newInstance(SearchRepository searchRepository,
      SharedPref sharedPrefHelper) {
    return new SearchViewModel(searchRepository, sharedPrefHelper);
  }
}

/*
 * Builds ProfileViewModel instances for dependency injection: each get() call pulls one value from
 * each of three providers, in the order search repository, shared preferences, account manager,
 * and hands them to newInstance, which calls the constructor. create() wraps the providers, while
 * newInstance serves callers that already hold the values.
 */
package com.lanrafen.presentation.features.profile.viewmodel;

import com.lanrafen.data.accountManager.AccountManager;
import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are stored instead of values so every get() asks them again; whether that yields a
   * new or shared object depends on how each is bound.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ProfileViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(searchRepositoryProvider.get(), sharedPrefHelperProvider.get(), accountManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<SharedPref> sharedPrefHelperProvider, Provider<AccountManager> accountManagerProvider) {
    return new ProfileViewModel_Factory(searchRepositoryProvider, sharedPrefHelperProvider, accountManagerProvider);
  }

  public static ProfileViewModel newInstance(SearchRepository searchRepository,
      SharedPref sharedPrefHelper, AccountManager accountManager) {
    return new ProfileViewModel(searchRepository, sharedPrefHelper, accountManager);
  }
}

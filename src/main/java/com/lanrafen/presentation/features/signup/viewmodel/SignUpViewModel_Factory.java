/*
 * Builds SignUpViewModel instances for dependency injection from four providers: a signup
 * repository, a login repository, shared preferences and an account manager. Each get() call pulls
 * one value from every provider in that order and passes them to newInstance, which calls the
 * constructor directly. create() is the static way to wrap the providers, and newInstance can be
 * called with ready values, bypassing the providers.
 */
package com.lanrafen.presentation.features.signup.viewmodel;

import com.lanrafen.data.accountManager.AccountManager;
import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.login.LoginRepository;
import com.lanrafen.data.repo.signup.SignupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  /**
   * Supplies the SignupRepository, which is the first constructor argument.
   */
  private final Provider<SignupRepository> repositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public SignUpViewModel_Factory(Provider<SignupRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SignUpViewModel get() {
    // All four providers are queried on every call, so two ViewModels share a dependency only if
    // that provider's binding returns the same object.
    return newInstance(repositoryProvider.get(), loginRepositoryProvider.get(), sharedPrefHelperProvider.get(), accountManagerProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<SignupRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new SignUpViewModel_Factory(repositoryProvider, loginRepositoryProvider, sharedPrefHelperProvider, accountManagerProvider);
  }

  public static SignUpViewModel newInstance(SignupRepository repository,
      LoginRepository loginRepository, SharedPref sharedPrefHelper,
      AccountManager accountManager) {
    return new SignUpViewModel(repository, loginRepository, sharedPrefHelper, accountManager);
  }
}

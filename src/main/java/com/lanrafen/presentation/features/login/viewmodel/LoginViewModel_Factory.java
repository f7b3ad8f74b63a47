/*
 * Creates LoginViewModel objects for Dagger from three providers: the login repository, shared
 * preferences and an AccountManager. The constructor and create() only record the providers. Each
 * get() call resolves all three and builds a new view model through newInstance. AccountManager
 * here is the app's own com.lanrafen.data.accountManager type, not Android's.
 */
package com.lanrafen.presentation.features.login.viewmodel;

import com.lanrafen.data.accountManager.AccountManager;
import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call returns a distinct LoginViewModel. Any sharing of the repository or account
    // manager comes from how their providers are scoped.
    return newInstance(repositoryProvider.get(), sharedPrefHelperProvider.get(), accountManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new LoginViewModel_Factory(repositoryProvider, sharedPrefHelperProvider, accountManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold the resolved dependencies. get() uses
   * it too.
   */
  public static LoginViewModel newInstance(LoginRepository repository, SharedPref sharedPrefHelper,
      AccountManager accountManager) {
    return new LoginViewModel(repository, sharedPrefHelper, accountManager);
  }
}

/*
 * Builds SubscriptionViewModel instances for dependency injection from four providers: a
 * subscription repository, a login repository, shared preferences and an account manager. Each
 * get() call pulls one value from every provider in that order and passes them to newInstance,
 * which calls the constructor. create() wraps the four providers in a new factory, and newInstance
 * builds a ViewModel from ready values with no provider involved.
 */
package com.lanrafen.presentation.features.subscription.viewmodel;

import com.lanrafen.data.accountManager.AccountManager;
import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.login.LoginRepository;
import com.lanrafen.data.repo.subscription.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  /**
   * Supplies the SubscriptionRepository, which is the first constructor argument.
   */
  private final Provider<SubscriptionRepository> repositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public SubscriptionViewModel_Factory(Provider<SubscriptionRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The argument order mirrors the constructor; every provider is asked on each call, so objects
    // are shared across ViewModels only if their bindings return the same instance.
    return newInstance(repositoryProvider.get(), loginRepositoryProvider.get(), sharedPrefHelperProvider.get(), accountManagerProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionRepository> repositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new SubscriptionViewModel_Factory(repositoryProvider, loginRepositoryProvider, sharedPrefHelperProvider, accountManagerProvider);
  }

  /**
   * Any caller holding the four values can build a ViewModel this way without the providers.
   */
  public static SubscriptionViewModel newInstance(SubscriptionRepository repository,
      LoginRepository loginRepository, SharedPref sharedPrefHelper,
      AccountManager accountManager) {
    return new SubscriptionViewModel(repository, loginRepository, sharedPrefHelper, accountManager);
  }
}

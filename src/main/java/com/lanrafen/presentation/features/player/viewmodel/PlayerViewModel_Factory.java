/*
 * Produces PlayerViewModel objects for Dagger from providers of a player repository, shared
 * preferences and an Android Context. The constructor and create() keep only the providers. get()
 * resolves all three each time and passes them to newInstance, so every call gives a new view
 * model.
 */
package com.lanrafen.presentation.features.player.viewmodel;

import android.content.Context;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.player.PlayerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayerRepository> repositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  private final Provider<Context> contextProvider;

  public PlayerViewModel_Factory(Provider<PlayerRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Context is resolved on each call like the other two. Which Context arrives depends on how
    // its provider is bound.
    return newInstance(repositoryProvider.get(), sharedPrefHelperProvider.get(), contextProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<PlayerRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider, Provider<Context> contextProvider) {
    return new PlayerViewModel_Factory(repositoryProvider, sharedPrefHelperProvider, contextProvider);
  }

  /**
   * Builds the view model from values that are already resolved. get() funnels through here as
   * well.
   */
  public static PlayerViewModel newInstance(PlayerRepository repository, SharedPref sharedPrefHelper,
      Context context) {
    return new PlayerViewModel(repository, sharedPrefHelper, context);
  }
}

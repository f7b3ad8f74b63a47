/*
 * Builds a MainActivityViewModel from a SharedPref and a NetworkMonitor, fetching each from its
 * Provider on every get() call, so each call yields a new view model.
 */
package com.lanrafen.presentation.features.activities.viewmodel;

import com.lanrafen.data.network.NetworkMonitor;
import com.lanrafen.data.pref.SharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<SharedPref> prefsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public MainActivityViewModel_Factory(Provider<SharedPref> prefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.prefsProvider = prefsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Both providers are queried on each call. Whether the SharedPref or NetworkMonitor instance
    // is shared depends on that dependency's own scope in the graph.
    return newInstance(prefsProvider.get(), networkMonitorProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<SharedPref> prefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new MainActivityViewModel_Factory(prefsProvider, networkMonitorProvider);
  }

  /**
   * A static path that skips the providers, for callers that already hold both dependencies.
   */
  public static MainActivityViewModel newInstance(SharedPref prefs, NetworkMonitor networkMonitor) {
    return new MainActivityViewModel(prefs, networkMonitor);
  }
}

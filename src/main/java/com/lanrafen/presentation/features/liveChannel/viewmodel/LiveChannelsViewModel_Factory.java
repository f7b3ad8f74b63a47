/*
 * Supplies LiveChannelsViewModel objects to Dagger by resolving a live-channel repository and
 * shared preferences from stored providers. The constructor and create() only keep the providers.
 * get() resolves both each time it is called and passes them to newInstance, so every call builds
 * a separate view model.
 */
package com.lanrafen.presentation.features.liveChannel.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.liveChannel.LiveChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveChannelsViewModel_Factory implements Factory<LiveChannelsViewModel> {
  private final Provider<LiveChannelRepository> liveChannelRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public LiveChannelsViewModel_Factory(
      Provider<LiveChannelRepository> liveChannelRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.liveChannelRepositoryProvider = liveChannelRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public LiveChannelsViewModel get() {
    // Nothing is cached here, so whether the repository and preferences are shared across calls
    // depends on how their providers are scoped.
    return newInstance(liveChannelRepositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static LiveChannelsViewModel_Factory create(
      Provider<LiveChannelRepository> liveChannelRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    return new LiveChannelsViewModel_Factory(liveChannelRepositoryProvider, sharedPrefHelperProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static LiveChannelsViewModel newInstance(LiveChannelRepository liveChannelRepository,
      SharedPref sharedPrefHelper) {
    return new LiveChannelsViewModel(liveChannelRepository, sharedPrefHelper);
  }
}

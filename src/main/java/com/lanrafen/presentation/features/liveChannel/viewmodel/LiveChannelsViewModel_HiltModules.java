/*
 * Exposes LiveChannelsViewModel to Hilt's view-model map in two parts. KeyModule contributes the
 * class name as a string into the key set, and BindsModule contributes the view model itself under
 * the same string key. Both modules have private constructors because their members are static or
 * abstract.
 */
package com.lanrafen.presentation.features.liveChannel.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveChannelsViewModel_HiltModules {
  private LiveChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey on binds() below character for character.
      return "com.lanrafen.presentation.features.liveChannel.viewmodel.LiveChannelsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.liveChannel.viewmodel.LiveChannelsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LiveChannelsViewModel vm);
  }
}

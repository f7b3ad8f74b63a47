/*
 * Registers PlayerViewModel for Hilt lookup by name. KeyModule adds its fully qualified class name
 * to the key set, and BindsModule binds the view model as a ViewModel into the map under the same
 * string. The set entry and the map key are separate literals and must stay equal.
 */
package com.lanrafen.presentation.features.player.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PlayerViewModel vm);
  }
}

/*
 * Registers FavoriteViewModel with Hilt. BindsModule maps the class's full name to the injected
 * FavoriteViewModel as a ViewModel, and KeyModule adds the same name to the key set. Lookup needs
 * both entries to agree, so the two literals must be edited as a pair.
 */
package com.lanrafen.presentation.features.favorite.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.favorite.viewmodel.FavoriteViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrafen.presentation.features.favorite.viewmodel.FavoriteViewModel";
    }
  }
}

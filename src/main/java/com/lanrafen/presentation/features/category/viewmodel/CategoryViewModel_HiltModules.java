/*
 * Registers CategoryViewModel with Hilt's view-model lookup in two halves. BindsModule adds the
 * injected instance to a map of ViewModel keyed by the class's full name, and KeyModule adds that
 * same name to a key set. Lookup pairs a key from the set with a map entry, so the two literals
 * must change together.
 */
package com.lanrafen.presentation.features.category.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel";
    }
  }
}

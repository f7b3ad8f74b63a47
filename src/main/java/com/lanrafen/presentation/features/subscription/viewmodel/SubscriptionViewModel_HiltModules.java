/*
 * Registers SubscriptionViewModel with Hilt's ViewModel lookup: BindsModule places the instance in
 * the ViewModel map under its full class name, and KeyModule adds that same name to the key set,
 * so both must agree.
 */
package com.lanrafen.presentation.features.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel";
    }
  }
}

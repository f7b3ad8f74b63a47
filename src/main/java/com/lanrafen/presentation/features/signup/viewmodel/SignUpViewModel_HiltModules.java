/*
 * Registers SignUpViewModel with Hilt's ViewModel lookup: BindsModule maps the full class name to
 * the instance, and KeyModule adds the same name to the key set, so the two contributions go
 * together.
 */
package com.lanrafen.presentation.features.signup.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lanrafen.presentation.features.signup.viewmodel.SignUpViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrafen.presentation.features.signup.viewmodel.SignUpViewModel";
    }
  }
}

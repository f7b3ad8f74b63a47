/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>, so the live-channel key can be requested
 * like any other binding. create() hands back one shared instance held in a holder class, and
 * get() simply delegates to the static provide().
 */
package com.lanrafen.presentation.features.liveChannel.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module ever returns null, instead of passing a null
    // key on.
    return Preconditions.checkNotNullFromProvides(LiveChannelsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the instance until create() first touches it, and relies on JVM
   * class initialization to do this once.
   */
  private static final class InstanceHolder {
    private static final LiveChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, exposed through a single shared
 * instance returned by create().
 */
package com.lanrafen.presentation.features.displayHtml.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisplayHtmlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DisplayHtmlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() ever returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(DisplayHtmlViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded only on the first create(), which gives lazy, one-time creation of the
   * shared instance.
   */
  private static final class InstanceHolder {
    private static final DisplayHtmlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisplayHtmlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

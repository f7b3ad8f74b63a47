/*
 * Lets the activity component inject dependencies into a MainActivity instance.
 */
package com.lanrafen.presentation.features.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

/*
 * Lets the singleton component inject dependencies into the MyApplication instance.
 */
package com.lanrafen.presentation.features.activities;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}

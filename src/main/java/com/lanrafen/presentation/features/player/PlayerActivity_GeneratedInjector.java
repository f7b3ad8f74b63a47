/*
 * Declares the one entry point that injects dependencies into a PlayerActivity instance.
 */
package com.lanrafen.presentation.features.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}

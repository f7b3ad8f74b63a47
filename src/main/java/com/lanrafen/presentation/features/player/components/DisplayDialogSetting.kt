/*
 * Shows a settings dialog whose content is picked from three remembered boolean flags: the
 * settings list, the quality panel or the speed panel. Each panel receives callbacks that write
 * those flags, so a click moves to another panel and the change recomposes the dialog body.
 * onDismiss only closes the dialog from outside, and onReportClick passes straight through to the
 * settings list. The two float helpers at the end read and write a MutableState<Float> for a
 * caller that keeps such a state.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrafen.presentation.theme.blueUniversalBackground

// Settings dialog that switches between the settings list, the quality panel and the speed panel.
@Composable
fun DisplayDialogSetting(
    onDismiss: () -> Unit,
    onReportClick: () -> Unit
) {
    // Exactly one of these three flags should be true at a time. Each transition below clears the
    // current panel's flag and sets the next one.
    val showSetting = remember { mutableStateOf(true) }
    val showQuality = remember { mutableStateOf(false) }
    val showSpeed = remember { mutableStateOf(false) }


    // The flags are remembered outside Dialog, in DisplayDialogSetting itself, so they last while
    // it stays in composition. If the caller removes it and adds it again, the dialog opens on the
    // settings list.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // fillMaxWidth(1f) takes the full width the Dialog window allows, and background with the
        // shape fills only inside the 16dp rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .background(
                    blueUniversalBackground,
                    shape = RoundedCornerShape(16.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If no branch matches, such as when two flags are true at once, the dialog shows an
            // empty rounded column.
            when {
                // This branch is tested first, so whenever showSetting is true the settings list
                // shows, whatever the other two flags hold.
                showSetting.value -> {
                    // The remember keys are the state holders themselves, which keep the same
                    // identity across recompositions, so each lambda is built once.
                    DisplaySetting(
                        onQualityClick = remember(
                            showSetting,
                            showQuality,
                            showSpeed
                        ) {
                            {
                                // Both writes run in one click handler before the next
                                // recomposition, so that recomposition sees both changes together.
                                showSetting.value = false
                                showQuality.value = true
                            }
                        },
                        onSpeedClick = remember(
                            showSetting,
                            showQuality,
                            showSpeed
                        ) {
                            {
                                showSetting.value = false
                                showSpeed.value = true
                            }
                        },
                        onReportClick = onReportClick
                    )
                }

                // The quality and speed branches also require the other flags to be false, so an
                // inconsistent state shows nothing.
                showSetting.value.not()
                        && showSpeed.value.not()
                        && showQuality.value -> {
                    // Quality is selected
                    DisplayQuality(
                        onBack = remember(
                            showSetting,
                            showQuality,
                            showSpeed
                        ) {
                            {
                                // Back keeps exactly one flag true by clearing quality and raising
                                // settings; showSpeed is already false here because the branch
                                // required it.
                                showQuality.value = false
                                showSetting.value = true
                            }
                        },
                        onQualityClick = remember(
                            showSetting,
                            showQuality,
                            showSpeed
                        ) {
                            {
                                // Selecting returns to the settings list just as Back does, so the
                                // dialog stays open until onDismiss fires.
                                showQuality.value = false
                                showSetting.value = true
                            }
                        }
                    )
                }

                showSetting.value.not() && showQuality.value.not() && showSpeed.value -> {
                    // Speed is selected
                    DisplaySpeed(onBack = remember(
                        showSetting,
                        showQuality,
                        showSpeed
                    ) {
                        {
                            showSpeed.value = false
                            showSetting.value = true
                        }
                    }, onSpeedClick = remember(
                        showSetting,
                        showQuality,
                        showSpeed
                    ) {
                        {
                            // Picking a speed leads back to the settings list exactly as Back
                            // above does.
                            showSpeed.value = false
                            showSetting.value = true
                        }
                    })
                }
            }
        }
    }
}

/**
 * Reading state.value inside composition subscribes the caller, so a later write through
 * setVolumeValue triggers its recomposition.
 */
internal fun volumeValue(state: MutableState<Float>): Float = state.value

/**
 * Stores value as given, with no clamping to any range; every composable that read the state
 * through volumeValue recomposes after the write.
 */
private fun setVolumeValue(
    state: MutableState<Float>,
    value: Float
) { state.value = value }

package com.lanrafen.presentation.features.home.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class HomeSliderConstraintAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override operator fun invoke() {
        val current = scope.containerObject.clone()
        val currentRaw = RawConstraintSet(current)
        // While either set is null, both are seeded with the same snapshot; after that, snapshots
        // go to the channel.
        if (start.value == null || end.value == null) {
            start.value = currentRaw
            end.value = start.value
        } else {
            // trySend never suspends; a full or closed channel drops the snapshot.
            channel.trySend(currentRaw)
        }
    }
}

/*
 * Callback bound to one bug report; each call passes that report's id to the view model's
 * toggleSelection.
 */
package com.lanrafen.presentation.features.player.components

import com.lanrafen.domain.request.BugReportItem
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel

class ToggleBugSelectionAction(
    private val playerViewModel: PlayerViewModel,
    private val bug: BugReportItem,
) : () -> Unit {
    override fun invoke() {
        playerViewModel.toggleSelection(bug.id)
    }
}

/*
 * Boolean change callback bound to one bug report; it ignores the checked value and passes the
 * report's id to toggleSelection.
 */
package com.lanrafen.presentation.features.player.components

import com.lanrafen.domain.request.BugReportItem
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel

class ToggleBugSelectionOnChange(
    private val playerViewModel: PlayerViewModel,
    private val bug: BugReportItem,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        playerViewModel.toggleSelection(bug.id)
    }
}

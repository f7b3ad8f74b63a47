/*
 * Selectable bug report option whose isSelected flag is mutable for in-place toggling.
 */
package com.lanrafen.domain.request

data class BugReportItem(
    val id: Int,
    val title: String,
    var isSelected: Boolean = false
)

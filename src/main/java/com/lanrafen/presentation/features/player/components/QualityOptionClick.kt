/*
 * Records a row's index as selectedQuality, then calls onQualityClick, which therefore sees the
 * updated value.
 */
package com.lanrafen.presentation.features.player.components

class QualityOptionClick(
    private val index: Int,
    private val onQualityClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        selectedQuality = index
        onQualityClick()
    }
}

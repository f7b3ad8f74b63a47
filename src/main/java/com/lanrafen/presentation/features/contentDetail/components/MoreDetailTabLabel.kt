/*
 * Draws the More detail tab title. It is white when selectedTab holds DetailDescription, and
 * whiteTextWithTransparent for any other value. selectedTab is Compose state read during
 * composition, so writing it, as SelectMoreDetailTab does, recomposes the label with the new
 * colour.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.DetailDescription
import com.lanrafen.presentation.theme.whiteTextWithTransparent

class MoreDetailTabLabel(private val selectedTab: MutableIntState) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = stringResource(R.string.more_detail),
            modifier = Modifier.padding(6.dp),
            color = if (selectedTab.intValue == DetailDescription) Color.White else whiteTextWithTransparent
        )
    }
}

/*
 * Builds a search bar from a sliding back icon and a text field that share one remembered focus
 * flag. The field's focus callback writes the flag, and the flag drives the animated width of the
 * icon. The back click, the clear click and the search key each receive the keyboard controller,
 * the focus manager and the flag. The caller owns the text state: typing writes into it, and a
 * LaunchedEffect watches it to deliver debounced values.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.presentation.theme.BlueSearchETBackground
import com.lanrafen.presentation.theme.blueSearchBarBackground
import com.lanrafen.presentation.theme.whiteTextWithTransparent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Called from onFocusChanged, so the flag follows the field's real focus rather than only the
 * clicks that are meant to change it.
 */
internal fun setAnimatedWidthTextFieldIsFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A search field writing into text; each change goes to onValueChange, and once typing has paused
 * for 500 ms to onDebouncedTextChanged. While focused, a back icon slides in before the field,
 * narrowing it; the clear icon calls onClearClicked and drops focus.
 */
@OptIn(FlowPreview::class)
@Composable
fun AnimatedWidthTextField(
    text: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDebouncedTextChanged: (String) -> Unit = AnimatedWidthTextFieldNoOp,
    onClearClicked: () -> Unit
) {
    // Starts unfocused, so on the first frame the back icon has zero width.
    val isFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Animates between 0 dp and 40 dp. At 0 dp the icon takes no room and the field fills the row.
    val backWidth by animateDpAsState(if (isFocused.value) 40.dp else 0.dp, label = "backWidth")

    // The effect is keyed on the state holder, not on its value, so it starts once per holder and
    // restarts only when a different holder is passed. snapshotFlow emits the current text and
    // then each distinct change. Example: typing "ab" and then "abc" within 500 ms delivers only
    // "abc", once 500 ms pass with no further change. collectLatest cancels a handler still
    // running when a newer value arrives.
    LaunchedEffect(text) {
        snapshotFlow(AnimatedWidthTextFieldTextGetter(text)).debounce(500)
            .collectLatest(AnimatedWidthTextFieldDebounce(onDebouncedTextChanged))
    }

    // The caller's modifier comes first, and the row then fills the width with 8 dp padding around
    // both children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's width is bound to backWidth, so the icon slides in and out with focus.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .width(backWidth)
                .clickable(onClick = AnimatedWidthTextFieldBackClick(keyboardController, focusManager, isFocused)),
            tint = Color.Unspecified
        )
        // Built once per composition and reused by the keyboard's search action.
        val dismissKeyboard = AnimatedWidthTextFieldDismissKeyboard(keyboardController, focusManager, isFocused)
        // Typed text is written to the shared state before onValueChange runs, so the callback and
        // the debounced flow see the same value. weight(1f) gives the field whatever width the
        // back icon leaves. The clear icon exists only while the text is non-empty.
        TextField(
            value = text.value,
            onValueChange = {
                text.value = it
                onValueChange(it)
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { setAnimatedWidthTextFieldIsFocused(isFocused, it.isFocused) },
            placeholder = { Text(stringResource(R.string.search), color = whiteTextWithTransparent) },
            leadingIcon = {
                Icon(painterResource(R.drawable.ic_search), contentDescription = null, tint = Color.Unspecified)
            },
            trailingIcon = {
                if (text.value.isNotEmpty()) Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = AnimatedWidthTextFieldClearClick(onClearClicked, keyboardController, focusManager, isFocused)
                    ),
                    tint = Color.Unspecified
                )
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { dismissKeyboard() }),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = blueSearchBarBackground,
                unfocusedContainerColor = BlueSearchETBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

package com.lanrafen.presentation.features.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.presentation.theme.BlueSearchETBackground
import com.lanrafen.presentation.theme.blueSearchBarBackground
import com.lanrafen.presentation.theme.whiteTextWithTransparent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Search field that widens while it has focus. Each edit is written to text and passed to
 * onValueChange; onDebouncedTextChanged gets the text once typing pauses. The back icon (shown
 * while focused) and the search key drop focus; the clear icon calls onClearClicked first.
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
    val isFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val widthFraction = animateFloatAsState(if (isFocused.value) 1f else 0.85f, label = "searchWidth")

    LaunchedEffect(text, onDebouncedTextChanged) {
        snapshotFlow(AnimatedWidthTextFieldTextGetter(text))
            .debounce(500L)
            .collectLatest(AnimatedWidthTextFieldDebounce(onDebouncedTextChanged))
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(blueSearchBarBackground)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(widthFraction.value)
                .background(BlueSearchETBackground, RoundedCornerShape(8.dp))
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isFocused.value) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = AnimatedWidthTextFieldBackClick(keyboardController, focusManager, isFocused)),
                    tint = Color.Unspecified
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            val dismissKeyboard = AnimatedWidthTextFieldDismissKeyboard(keyboardController, focusManager, isFocused)
            BasicTextField(
                value = text.value,
                onValueChange = {
                    text.value = it
                    onValueChange(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { setAnimatedWidthTextFieldIsFocused(isFocused, it.isFocused) },
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
                cursorBrush = SolidColor(Color.White),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { dismissKeyboard() }),
                decorationBox = { innerTextField ->
                    Box {
                        if (text.value.isEmpty()) {
                            Text(stringResource(R.string.search_hint), color = whiteTextWithTransparent, fontSize = 14.sp)
                        }
                        innerTextField()
                    }
                }
            )
            if (text.value.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = AnimatedWidthTextFieldClearClick(onClearClicked, keyboardController, focusManager, isFocused)),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/** The setter of the field's focus flag, shared with the click helpers beside this file. */
internal fun setAnimatedWidthTextFieldIsFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

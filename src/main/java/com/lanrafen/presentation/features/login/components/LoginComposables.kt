/*
 * Builds the Jetpack Compose views for the login flow: an email entry view with continue, Google
 * and sign-up actions; an OTP entry view with a countdown-gated resend link; a login-method
 * dropdown; and a shared outlined text field. Typed text lives in MutableState<String> holders.
 * The caller passes one in for the email, and the views remember their own for the OTP code and
 * the password, so submit callbacks read the current value when clicked. DisplayOtpView hands its
 * state to DisplayOtpEt, which forwards it to OtpTextField, which draws the digits through
 * OtpCharRow in a forced left-to-right layout. Sizes come from the screen-percentage helpers and
 * colors from the theme.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.lanrafen.R
import com.lanrafen.core.common.BTN_HEIGHT
import com.lanrafen.core.common.ET_HEIGHT
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.presentation.features.login.state.LoginType
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueBorderEditText
import com.lanrafen.presentation.theme.blueBorderUniversal
import com.lanrafen.presentation.theme.blueDarkUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.greySliderOption
import com.lanrafen.presentation.theme.purpleTextColor
import com.lanrafen.presentation.theme.whiteTextWithTransparent
import com.lanrafen.presentation.theme.whiteTransparent12
import com.lanrafen.presentation.theme.whiteUniversalBackground

import kotlinx.coroutines.delay

/**
 * Emits its children with no wrapping container, so the caller's layout stacks them. The caller
 * owns emailEt, and the continue button passes emailEt.value as read at click time, not the value
 * from composition.
 */
@Composable
fun DisplayLoginView(
    onLoginClick: (String) -> Unit,
    emailEt: MutableState<String>,
    nav: NavHostController,
    onGmailclick: () -> Unit

) {
    DisplayLoginTopText()
    UniversalHeightSpacer(32.dp)
    DisplayEmailEt(emailEt)
    UniversalHeightSpacer(12.dp)
    DisplaySubmitBtn(R.string.countinue) {
        onLoginClick(emailEt.value)
    }
    UniversalHeightSpacer(12.dp)
    Text(
        text = stringResource(id = R.string.countinue_with),
        modifier = Modifier
            .fillMaxWidth(),
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
    )
    UniversalHeightSpacer(12.dp)
    DisplayGoogleLogin(onGmailclick)
    UniversalHeightSpacer(24.dp)
    // The sign-up link pops the current destination before navigating, so the sign-up screen takes
    // this screen's place on the back stack instead of stacking on top of it.
    Text(
        text = stringResource(id = R.string.sign_up),
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeightPercentage(0.06f))
            .clickable(onClick = {
                nav.popBackStack()
                nav.navigate(Screens.SignUp.route)
            }),
        color = purpleTextColor,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * The code is remembered here, so it survives recomposition but resets when this view leaves
 * composition. The same state feeds both the keyboard Done action (through DisplayOtpEt) and the
 * submit button, so both hand onVerifyClick the same string.
 */
@Composable
fun DisplayOtpView(onVerifyClick: (String) -> Unit, email: String) {
    val otpState: MutableState<String> = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = stringResource(id = R.string.wellcome_to_lanrafen),
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(id = R.string.email_that_got_code, email),
            modifier = Modifier
                .fillMaxWidth(),
            color = whiteTextWithTransparent,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
        UniversalHeightSpacer(12.dp)
        DisplayOtpEt(otpState, onVerifyClick)
        UniversalHeightSpacer(12.dp)
        DisplaySubmitBtn(R.string.submit) {
            onVerifyClick(otpState.value)
        }
        UniversalHeightSpacer(12.dp)
        DisplayResendOtp(onOtpResendClicked = NoOpAction)
    }
}

/**
 * Shows a countdown label whose click does nothing until the count reaches zero.
 */
@Composable
fun DisplayResendOtp(onOtpResendClicked: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The countdown starts at 90 seconds and is remembered, so recomposition does not restart
        // it.
        val timer = remember { mutableStateOf(90) }
        // The effect is keyed on timer.value, so each decrement cancels it and launches a fresh
        // one that waits a second and decrements again. This chain ticks 90, 89, …, 0 and stops at
        // 0 because the effect then does nothing. Leaving composition cancels the pending delay.
        LaunchedEffect(timer.value) {
            if (timer.value > 0) {
                delay(1000L)
                timer.value -= 1
            }
        }

        // While counting, the number is prepended, so 45 gives "45" plus the fixed suffix. At 0
        // only the suffix shows, with its leading space.
        val timerFormate = (if (timer.value != 0) "${timer.value}" else "") + " ثانیه تا دریافت مجدد کد"


        Text(
            text = timerFormate,
            modifier = Modifier
                .padding(12.dp)
                .clickable(
                    onClick = {
                        if (timer.value == 0) {
                            // Setting 120 changes the effect key and restarts the countdown from
                            // 120, not 90. The callback runs after the restart, and only when the
                            // click came at zero.
                            timer.value = 120
                            onOtpResendClicked()
                        }
                    }
                ),
            color = whiteTextWithTransparent,
            fontSize = 12.sp
        )
    }
}

/**
 * Requests focus once, keyed on Unit. The effect runs after composition, so the focusRequester is
 * already attached to the field. The isEnd flag from OtpTextField is ignored here, and only the
 * text is stored.
 */
@Composable
fun DisplayOtpEt(et: MutableState<String>, onDoneClick: (String) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    OtpTextField(
        otpText = et.value,
        modifier = Modifier.focusRequester(focusRequester),
        onOtpTextChange = { it, isEnd ->
            et.value = it
        },
        onDoneClick = onDoneClick,
    )
}

/**
 * A controlled field. Every composition rebuilds its TextFieldValue from otpText, so state lives
 * only in the caller and edits take effect once the caller writes them back. otpCount defaults to
 * 5 digits.
 */
@Composable
fun OtpTextField(
    otpText: String,
    modifier: Modifier,
    otpCount: Int = 5,
    onOtpTextChange: (String, Boolean) -> Unit,
    onDoneClick: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, this length check runs once, at first composition, and throws from inside the
    // effect. Later values of otpText are not checked here.
    LaunchedEffect(Unit) {
        if (otpText.length > otpCount) {
            throw IllegalArgumentException("Otp text value must not have more than otpCount: $otpCount characters")
        }
    }
    // The selection is collapsed at the end, so the cursor always sits after the last digit. For
    // "123", the selection is TextRange(3), and any selection the user makes is replaced on the
    // next composition.
    val value: TextFieldValue = TextFieldValue(otpText, selection = TextRange(otpText.length))

    // Done clears focus first and then reports the otpText captured in this composition, which is
    // the last value the caller passed in.
    val keyboardActions: KeyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
            onDoneClick(otpText)
        }
    )
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )


    // Length is the only check. With otpCount 5, typing a sixth character into "12345" calls
    // nothing, so the field keeps "12345". isEnd is true exactly when the new text reaches
    // otpCount. KeyboardType.Number only asks the keyboard for digits.
    BasicTextField(value = value,
        onValueChange = {
            if (it.text.length <= otpCount) {
                onOtpTextChange.invoke(it.text, it.text.length == otpCount)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        modifier = modifier
            .fillMaxWidth(),
        decorationBox = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // The decoration box never calls its inner text field, so only OtpCharRow's output
                // is drawn. Forcing Ltr keeps the boxes in typing order even in a right-to-left
                // locale.
                OtpCharRow(otpCount, otpText)
            }
        })
}


/**
 * Draws one digit box. The box at index == text.length counts as focused and gets the white
 * border, which marks the next slot to fill. For text "12", box 0 shows "1", box 2 is highlighted,
 * and boxes 3 and 4 are empty. Once all five are filled, no box of indices 0–4 is highlighted.
 */
@Composable
internal fun CharView(
    index: Int,
    text: String
) {
    val isFocused = text.length == index
    // The first two branches both give an empty string. Only an index below the length reads
    // text[index], which keeps it in range.
    val char = when {
        index == text.length -> ""
        index > text.length -> ""
        else -> text[index].toString()
    }
    Text(text = char,
        modifier = Modifier
            .width(screenWidthPercentage(0.15f))
            .background(
                greySliderOption,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                1.dp,
                if (isFocused) whiteUniversalBackground else blueBorderUniversal,
                RoundedCornerShape(12.dp)
            )
            .padding(
                vertical = 16.dp,
                horizontal = 8.dp
            ),
        color = whiteTextWithTransparent,
        fontSize = 19.sp,
        textAlign = TextAlign.Center
    )
}


/**
 * The password is held in this function's own remembered state and is never passed out, so a
 * caller cannot read it from here.
 */
@Composable
fun DisplayPassWordEt() {
    val password: MutableState<String> = remember { mutableStateOf("") }
    // CustomEditTextV2 has already written the state before this callback sets it to the same
    // value.
    CustomEditTextV2(
        value = password,
        onValueChange = { password.value = it },
        label = stringResource(id = R.string.password),
        isPassword = true
    )

}

/**
 * Writes into the caller's state, which DisplayLoginView reads when continue is clicked.
 */
@Composable
fun DisplayEmailEt(emailEtInput: MutableState<String>) {
    CustomEditTextV2(
        value = emailEtInput,
        onValueChange = { emailEtInput.value = it },
        label = stringResource(id = R.string.email),
    )
}

/**
 * Two centered texts emitted without a container, which the caller's layout stacks.
 */
@Composable
fun DisplayLoginTopText() {
    Text(
        text = stringResource(id = R.string.wellcome_to_lanrafen),
        modifier = Modifier
            .fillMaxWidth(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )

    Text(
        text = stringResource(id = R.string.login_detail),
        modifier = Modifier
            .fillMaxWidth(),
        color = whiteTextWithTransparent,
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * title is a string resource id. The whole row is the click target, and its height is the
 * BTN_HEIGHT fraction of the screen.
 */
@Composable
fun DisplaySubmitBtn(title: Int, onClick: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bluePrime, RoundedCornerShape(12.dp))
            .height(screenHeightPercentage(BTN_HEIGHT))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

    }

}

/**
 * The row has no fixed height, so the icon's BTN_HEIGHT-based height sets it. The icon keeps its
 * own colors because the tint is Unspecified, and its content description is empty.
 */
@Composable
fun DisplayGoogleLogin(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = blueBorderEditText,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_google),
            contentDescription = "",
            modifier = Modifier.height(screenHeightPercentage(BTN_HEIGHT)),
            tint = Color.Unspecified
        )

    }
}

/**
 * A centered, clickable text whose height is 6% of the screen.
 */
@Composable
fun DisplayForgotPassword(onClick: () -> Unit) {
    Text(
        text = stringResource(id = R.string.forgot_password),
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeightPercentage(0.06f))
            .clickable(onClick = onClick),
        color = purpleTextColor,
        textAlign = TextAlign.Center
    )

}

/**
 * A dropdown that reads and is handed the caller's LoginType state. Because the clickable sits on
 * the whole outer column, a tap on the header toggles expanded. The option texts carry their own
 * clickables.
 */
@Composable
fun DisplayLoginWays(loginType: MutableState<LoginType>) {
    val expanded = remember { mutableStateOf(false) }
    // Animates between 0° and 180° as expanded flips, turning the arrow over.
    val rotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "iconRotation"
    )
    val borderColor = if (expanded.value) whiteTextWithTransparent else blueBorderEditText
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { expanded.value = !expanded.value }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeightPercentage(0.06f))
                .border(
                    1.dp,
                    borderColor,
                    RoundedCornerShape(12.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {

            // This when is used as an expression without else, so it must cover every LoginType
            // case, and a new case needs a label here.
            val label = when (loginType.value) {
                is LoginType.OTP -> stringResource(id = R.string.login_with_otp)
                is LoginType.PASSWORD -> stringResource(id = R.string.login_with_password)
            }

            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                color = whiteTextWithTransparent,
                fontSize = 12.sp
            )



            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.graphicsLayer { rotationZ = rotation },
                tint = Color.Unspecified
            )
            UniversalWidthSpacer(12.dp)

        }
        // The options are composed only while expanded is true, and they animate in and out.
        AnimatedVisibility(visible = expanded.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(
                        width = 1.dp,
                        color = whiteTransparent12,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(blueDarkUniversalBackground, shape = RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.login_with_otp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = SelectOtpLoginType(loginType, expanded)),
                    color = whiteTextWithTransparent,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.login_with_password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = SelectPasswordLoginType(loginType, expanded)),
                    color = whiteTextWithTransparent,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Writes value.value itself before calling onValueChange, so the shown text follows typing even if
 * the callback ignores it. passwordVisible belongs to each field instance and starts false, which
 * keeps a password masked at first. The height is fixed to the ET_HEIGHT fraction of the screen.
 */
@Composable
fun CustomEditTextV2(
    value: MutableState<String>,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
) {
    val fieldHeight = screenHeightPercentage(ET_HEIGHT)
    val passwordVisible = remember { mutableStateOf(value = false) }

    OutlinedTextField(
        value = value.value,
        onValueChange = {
            value.value = it
            onValueChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .height(fieldHeight),
        label = {
            Text(
                text = label,
                modifier = Modifier
                    .background(Color.Transparent),
                style = MaterialTheme.typography.bodyLarge.copy(color = Color.White, fontSize = 12.sp),
            )
        },
        trailingIcon = {
            if (isPassword) {
                // The icon and its description both follow passwordVisible. The same flag picks
                // the mask: PasswordVisualTransformation applies only when isPassword is set and
                // visibility is off. Non-password fields draw nothing in the trailing slot.
                val image = if (passwordVisible.value)
                    R.drawable.ic_display_pass
                else R.drawable.ic_open_eye
                val description = if (passwordVisible.value) "Hide password" else "Show password"
                // The click handler is the result of calling PasswordToggleAction with this
                // field's visibility state during composition.
                IconButton(onClick = PasswordToggleAction(passwordVisible)) {
                    Icon(imageVector = ImageVector.vectorResource(image), description)
                }
            }
        },
        visualTransformation = if (isPassword && !passwordVisible.value) PasswordVisualTransformation()
        else VisualTransformation.None,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedContainerColor = blackUniversalBackground,
            unfocusedContainerColor = blackUniversalBackground,
            cursorColor = Color.White,
            focusedBorderColor = purpleTextColor,
            unfocusedBorderColor = blueBorderEditText,
            disabledBorderColor = blueBorderEditText,
            errorBorderColor = blueBorderEditText,
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White,
            disabledLabelColor = Color.White,
            errorLabelColor = Color.Red
        ),

        )
}

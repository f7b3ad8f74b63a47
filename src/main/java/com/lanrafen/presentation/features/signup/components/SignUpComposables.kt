/*
 * Builds the Compose UI for the sign-up flow: an email sign-up screen, a one-time-code entry
 * screen with a resend countdown, and shared text fields, buttons and a login-type picker. State
 * lives in MutableState objects owned by the caller or remembered locally. Child composables write
 * to that state, and buttons read it at click time. Typed email goes through DisplayEmailEt and
 * CustomEditTextV2 into the caller's state, and Continue hands it to onLoginClick. The code typed
 * in OtpTextField updates DisplayOtpView's string, which Submit or the keyboard's Done action
 * passes on. Navigation goes straight through the given NavHostController.
 */
package com.lanrafen.presentation.features.signup.components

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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import kotlinx.coroutines.delay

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

/**
 * Lays out the sign-up form with no container of its own, so the caller's layout arranges these
 * items. Continue reports the email, the Google button opens the coming-soon route, and the bottom
 * text switches to Login.
 */
@Composable
fun DisplaySignupView(
    onLoginClick: (String) -> Unit,
    emailEt: MutableState<String>,
    nav:NavHostController
) {

    val state = remember { mutableStateOf(LoginType.OTP) }
    DisplayLoginTopText()
    UniversalHeightSpacer(32.dp)
DisplayEmailEt(emailEt)
    UniversalHeightSpacer(12.dp)
    // Reads emailEt when tapped, so it sends whatever DisplayEmailEt last wrote into the same
    // state, including an empty string.
    DisplaySubmitBtn(R.string.countinue, onClick = {
        onLoginClick(emailEt.value)

    })
    UniversalHeightSpacer(12.dp)
    UniversalHeightSpacer()
    Text(stringResource(R.string.countinue_with), fontSize = 11.sp, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
    UniversalHeightSpacer(12.dp)
    // The Google button only navigates to the coming-soon route; no sign-in happens here.
    DisplayGoogleLogin (onClick = {   nav.navigate(Screens.ComingSoon.route) })
    UniversalHeightSpacer(24.dp)
    Text(stringResource(R.string.login), modifier = Modifier
        .fillMaxWidth().height(screenHeightPercentage(0.06f)).clickable(){
            // Pops the current top entry before navigating, so Login replaces that entry instead
            // of stacking above it.
            nav.popBackStack()
            nav.navigate(Screens.Login.route)
        }, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold, color = purpleTextColor)
}

/**
 * Shows a greeting, the email the code was sent to, the digit boxes, Submit and the resend
 * countdown. The typed code is held in a local string.
 */
@Composable
fun DisplayOtpView(
    onVerifyClick: (otp: String) -> Unit,
    email: String,


) {

    // Held with remember, so the typed code survives recomposition but not a configuration change
    // that recreates the composition.
    val state = remember {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.wellcome_to_lanrafen),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.email_that_got_code,email),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 11.sp, color = whiteTextWithTransparent, textAlign = TextAlign.Center
        )
        UniversalHeightSpacer(12.dp)
        DisplayOtpEt(state, onVerifyClick)
        UniversalHeightSpacer(12.dp)
        // Sends the current text with no length check, so a partial code such as "12" is passed on
        // as is.
        DisplaySubmitBtn(R.string.submit, onClick = { onVerifyClick(state.value) })
        UniversalHeightSpacer(12.dp)
        DisplayResendOtp(
            onOtpResendClicked = DisplayOtpViewNoOp
        )
    }
}

/**
 * Shows a countdown of seconds and fires onOtpResendClicked only when the count has reached zero
 * and the text is tapped.
 */
@Composable
fun DisplayResendOtp(
    onOtpResendClicked: () -> Unit,
) {

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first countdown starts at 90 seconds; each resend restarts it from 120.
        val timer = remember { mutableStateOf(90) }
        // Counts down one second per run; each change of the value restarts the effect
        LaunchedEffect(timer.value) {
            if (timer.value > 0) {
                delay(1000L)
                timer.value = timer.value - 1
            }
        }
        // At zero the number is dropped and only the fixed text stays, which shows that tapping is
        // now allowed.
        Text(
            "${if (timer.value != 0) timer.value else ""} ثانیه تا دریافت مجدد کد",
            modifier = Modifier
                .padding(12.dp)
                .clickable {
                    // Taps during the countdown do nothing. Setting 120 changes the effect key,
                    // which starts a new countdown: 120, 119 … 0.
                    if (timer.value == 0) {
                        timer.value = 120
                        onOtpResendClicked()
                    }
                },
            color = whiteTextWithTransparent, fontSize = 12.sp
        )
    }
}

/**
 * Connects the caller's string state to OtpTextField and gives it keyboard focus on entry. Each
 * edit is stored, and the "filled" flag is not read.
 */
@Composable
fun DisplayOtpEt(
    et: MutableState<String>,
    onDoneClick: (String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when this enters composition and not again on
    // later recompositions.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    OtpTextField(
        et.value,
        modifier = Modifier.focusRequester(focusRequester),
        onDoneClick = onDoneClick,
        onOtpTextChange = { value, otpInputFilled -> et.value = value })

}

/**
 * Shows a numeric field limited to otpCount characters (5 by default). Each edit is reported with
 * a flag that is true once the code has exactly otpCount characters. Done clears focus and reports
 * the code.
 */
@Composable
fun OtpTextField(
    otpText: String,

    modifier: Modifier,
    otpCount: Int = 5,
    onOtpTextChange: (String, Boolean) -> Unit,
    onDoneClick: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Checks only the value present at first composition and throws if it is too long; later
    // values are kept in range by onValueChange.
    LaunchedEffect(Unit) {
        if (otpText.length > otpCount) {
            throw IllegalArgumentException("Otp text value must not have more than otpCount: $otpCount characters")
        }
    }

    // Rebuilt on every recomposition with the cursor after the last character, so typing always
    // appends and backspace always removes from the end.
    BasicTextField(modifier = modifier.fillMaxWidth(),
        value = TextFieldValue(otpText, selection = TextRange(otpText.length)),
        onValueChange = {
            if (it.text.length <= otpCount) {
                // With otpCount 5, going from "1234" to "12345" reports ("12345", true). Going
                // from "12345" to "123456" fails the check above, so the edit is dropped and the
                // field keeps "12345".
                onOtpTextChange.invoke(it.text, it.text.length == otpCount)
            }
        },
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onDoneClick(otpText)
        }),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
        ),
        decorationBox = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                OtpCharsRow(otpCount, otpText).Content()
            }
        })
}

/**
 * Draws one box of the code field. The box for the next empty position gets a white border as a
 * cursor marker, and later boxes stay empty.
 */
@Composable
internal fun CharView(
    index: Int,
    text: String,
) {

    // For text "12": index 0 shows "1", index 2 is the marked empty box, and indexes 3 and 4 are
    // empty with the normal border.
    val isFocused = text.length == index
    val char = when {
        index == text.length -> ""
        index > text.length -> ""
        else -> text[index].toString()
    }
    // Each box is 15% of the screen width, so five boxes take 75% of it.
    Text(
        text = char, modifier = Modifier
            .width(screenWidthPercentage(0.15f))
            .background(greySliderOption, RoundedCornerShape(12.dp))
            .border(
                1.dp, color = if (isFocused) whiteUniversalBackground else blueBorderUniversal, RoundedCornerShape(12.dp)
            )
            .padding(vertical = 16.dp, horizontal = 8.dp), fontSize = 19.sp,
        color = whiteTextWithTransparent,
        textAlign = TextAlign.Center,
    )
}

/**
 * Password field that keeps its own remembered state and hands nothing to the caller.
 */
@Composable
fun DisplayPassWordEt() {
    val password = remember { mutableStateOf("") }
    // CustomEditTextV2 already writes the new text into the state, so this lambda writes the same
    // value a second time.
    CustomEditTextV2(
        value = password,
        onValueChange = { password.value = it },
        label = stringResource(R.string.password),
        isPassword = true
    )
}

/**
 * Email field that writes straight into the caller's state, which DisplaySignupView reads when
 * Continue is tapped.
 */
@Composable
fun DisplayEmailEt(emailEtInput: MutableState<String>) {
    CustomEditTextV2(
        value = emailEtInput,
        onValueChange = { emailEtInput.value = it },
        label = stringResource(R.string.email),
    )
}

/**
 * Emits the sign-up title and its detail line as two separate centered texts, one under the other
 * in the caller's column.
 */
@Composable
fun DisplayLoginTopText() {
    Text(
        stringResource(R.string.sign_up),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
    )
    Text(
        stringResource(R.string.signup_detail),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 11.sp,
        color = whiteTextWithTransparent, textAlign = TextAlign.Center
    )
}


/**
 * title is a string resource id. The whole row is the tap target, and its height is BTN_HEIGHT
 * taken as a fraction of the screen height.
 */
@Composable
fun DisplaySubmitBtn(title: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bluePrime, RoundedCornerShape(12.dp))
            .height(screenHeightPercentage(BTN_HEIGHT))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(title),
            Modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Outlined full-width button that shows only the Google icon, with no text.
 */
@Composable
fun DisplayGoogleLogin(onClick: () -> Unit) {


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, blueBorderEditText, RoundedCornerShape(12.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_google),
            contentDescription = "",
            modifier = Modifier.height(screenHeightPercentage(BTN_HEIGHT)),
            tint = Color.Unspecified
        )

    }
}

/**
 * Centered text with no click handler attached.
 */
@Composable
fun DisplayForgotPassword() {
    Text(
        stringResource(R.string.forgot_password), modifier = Modifier
            .fillMaxWidth()
            .height(screenHeightPercentage(0.06f)), textAlign = TextAlign.Center,
        color = purpleTextColor
    )
}

/**
 * Collapsible picker for the login method. The header shows the current LoginType, and the
 * expanded list offers the OTP and password options, which get handlers built from the shared
 * loginType and expanded states.
 */
@Composable
fun DisplayLoginWays(loginType: MutableState<LoginType>) {
    val expanded = remember { mutableStateOf(false) }
    // Animates the arrow between 0° when closed and 180° when open.
    val iconRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "iconRotation"
    )
    val borderColor = if (expanded.value) whiteTextWithTransparent else blueBorderEditText
    // Tapping anywhere in the column toggles the list. The option texts have their own clickable
    // modifiers, which take their own taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded.value = !expanded.value },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(screenHeightPercentage(0.06f))
                .border(
                    1.dp, borderColor,
                    RoundedCornerShape(12.dp)
                ), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label the free width, which pushes the arrow and the end spacer
            // to the right edge.
            Text(
                when (loginType.value) {
                    is LoginType.OTP -> stringResource(R.string.login_with_otp)
                    is LoginType.PASSWORD -> stringResource(R.string.login_with_password)
                },
                Modifier
                    .weight(1f)
                    .padding(start = 12.dp), fontSize = 12.sp, color = whiteTextWithTransparent
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.graphicsLayer { rotationZ = iconRotation },
                tint = Color.Unspecified
            )
            UniversalWidthSpacer(12.dp)
        }
        // The option list is composed only while expanded and animates in and out.
        AnimatedVisibility(visible = expanded.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(1.dp, whiteTransparent12, RoundedCornerShape(8.dp))
                    .background(blueDarkUniversalBackground, RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                Text(
                    text = stringResource(R.string.login_with_otp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = LoginTypeOtpSelect(loginType, expanded)),
                    fontSize = 12.sp, color = whiteTextWithTransparent
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.login_with_password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = LoginTypePasswordSelect(loginType, expanded)),
                    fontSize = 12.sp, color = whiteTextWithTransparent
                )
            }
        }
    }
}

/**
 * Outlined single-line field bound to a MutableState. When isPassword is set, it masks the text
 * and adds an eye button that toggles visibility.
 */
@Composable
fun CustomEditTextV2(
    value: MutableState<String>,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false
) {
    // Remembered separately for each field, and starts hidden.
    val passwordVisible = remember { mutableStateOf(false) }
    val inputValue = value.value

    val inputColour = OutlinedTextFieldDefaults.colors(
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
        errorLabelColor = Color.Red,
    )

    OutlinedTextField(
        value = inputValue,
        onValueChange = {
            value.value = it
            onValueChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .height(screenHeightPercentage(ET_HEIGHT)),
        label = {
            Text(
                label,
                modifier = Modifier.background(color = Color.Transparent),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = Color.White,
                    fontSize = 12.sp
                )
            )
        },


        trailingIcon = {
            if (isPassword) {
                val icon = when (passwordVisible.value) {
                    false -> R.drawable.ic_open_eye
                    true -> R.drawable.ic_display_pass
                }
                val description = if (passwordVisible.value) "Hide password" else "Show password"
                IconButton(onClick = PasswordVisibilityToggle(passwordVisible)) {
                    Icon(painter = painterResource(icon), contentDescription = description)
                }
            }
        },
        visualTransformation = if (isPassword && !passwordVisible.value)
            PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,

        shape = RoundedCornerShape(12.dp),
        colors = inputColour
    )
}

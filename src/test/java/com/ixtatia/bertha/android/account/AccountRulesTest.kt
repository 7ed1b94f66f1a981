/*
 * Drives the sign-up, login, e-mail change and password change screens against a stub server, and
 * checks that client-side validation and the server's refusals become field errors without storing
 * or replacing tokens. Each test starts the app on Explore through AccountSteps and may first
 * create users at the server through AuthService. It then navigates to the screen, types into
 * fields and clicks submit, and polls the main looper with waitUntil until the expected error text
 * shows. Errors are read from TextInputLayout.error and compared with the app's own string
 * resources.
 */
package com.ixtatia.bertha.android.account

import com.google.android.material.textfield.TextInputLayout
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The rules and error paths the account jobs rest on: validation, 401/409/422 answers and what they show. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountRulesTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets fresh AccountSteps,
     * whose constructor starts its own stub server and points the app's server property at it.
     */
    private val steps = AccountSteps()

    /**
     * Runs after every test, failed ones included, so the server, the system property and the
     * started app do not carry over into the next test.
     */
    @After
    fun stop() = steps.stop()

    /**
     * A null error becomes "", so a comparison with a resource string fails cleanly instead of
     * throwing, and a cleared error counts as different from any message.
     */
    private fun error(id: Int) = steps.view<TextInputLayout>(id).error?.toString().orEmpty()

    /** A weak password and terms not accepted keep the sign-up from reaching the server. */
    @Test
    fun signupNeedsAStrongPasswordAndAcceptedTerms() = with(steps) {
        // With "password" typed, the extra settle gives the strength meter time to rate it before
        // its subtext is read.
        startOnExplore()
        navigateTo(RootScreen.Signup)
        type(R.id.edit_first_name, "Gerd")
        type(R.id.edit_email, "gerd@mail.example")
        type(R.id.edit_password, "password")
        settle(400)
        assertEquals(string(R.string.auth_password_very_weak), view<TextView>(R.id.txt_password_subtext).text.toString())

        // The first submit is made with the terms switch off, so only the terms error and the
        // unchanged screen are expected.
        click(R.id.btn_submit)
        waitUntil("terms error") { view<TextView>(R.id.txt_accept_tos_error).isShown }
        assertTrue(top() is SignupController)
        // Even with the terms accepted, the weak password alone must still block the sign-up: the
        // screen stays and no access token appears.
        click(R.id.switch_accept_tos)
        click(R.id.btn_submit)
        settle(500)
        assertTrue(top() is SignupController)
        assertFalse(app.appComponent.tokenStore().getHasAccessTokenSync())
        // The account was never created: the address is still free.
        assertTrue(authService().signup("gerd@mail.example", password, "Gerd").blockingGet() is Success)
    }

    /** After a submit, the too-short error stays while the password is still too short and goes once it is long enough. */
    @Test
    fun signupKeepsTheTooShortErrorUntilThePasswordIsLongEnough() = with(steps) {
        startOnExplore()
        navigateTo(RootScreen.Signup)
        // "abc" is too short, and the error is expected only after submit, not while typing.
        type(R.id.edit_password, "abc")
        click(R.id.btn_submit)
        waitUntil("too short shown") { error(R.id.til_password) == string(R.string.auth_password_too_short) }

        // Four characters are still too short, so after typing the error must still be there
        // rather than being dropped on any edit.
        type(R.id.edit_password, "abcd")
        settle()
        assertEquals(string(R.string.auth_password_too_short), error(R.id.til_password))
        type(R.id.edit_password, "Harbour-Violet-Engine-77")
        // This only checks that the too-short text is gone; a different message on the field would
        // also pass.
        waitUntil("error cleared") { error(R.id.til_password) != string(R.string.auth_password_too_short) }
    }

    /** 409 marks the e-mail as taken; 422 asks to check e-mail and password; nothing is stored. */
    @Test
    fun signupShowsTheServersRefusals() = with(steps) {
        startOnExplore()
        // Hanna is created first so that her address is taken. That sign-up stores tokens, so they
        // are cleared, which makes the later no-token assertion about the screen alone.
        authService().signup("hanna@mail.example", password, "Hanna").blockingGet()
        app.appComponent.tokenStore().clearTokens().blockingAwait()
        navigateTo(RootScreen.Signup)
        type(R.id.edit_first_name, "Hanna")
        type(R.id.edit_email, "hanna@mail.example")
        type(R.id.edit_password, password)
        click(R.id.switch_accept_tos)
        // Lets the typed values and the switch reach the screen's state before the submit.
        settle(400)

        // The address is already registered, so the server answers 409 and only the e-mail field
        // is marked.
        click(R.id.btn_submit)
        waitUntil("409 shown") { error(R.id.til_email) == string(R.string.auth_error_email_already_registered) }

        type(R.id.edit_email, "hanna two@mail.example") // passes the app's check, not the server's
        click(R.id.btn_submit)
        waitUntil("422 shown") { error(R.id.til_email) == string(R.string.auth_login_check_your_email) }
        // A 422 marks both fields at once.
        assertEquals(string(R.string.auth_login_check_your_password), error(R.id.til_password))
        assertTrue(top() is SignupController)
        // Neither refusal may leave a token behind.
        assertFalse(app.appComponent.tokenStore().getHasAccessTokenSync())
    }

    /** A wrong password (401, sent with Ignore-Unauthorized) shows field errors and leaves the running session alone. */
    @Test
    fun loginWithAWrongPasswordKeepsTheSession() = with(steps) {
        startOnExplore()
        // Ida is signed up and becomes the app's user; her token is kept so it can be compared
        // after the failed login.
        loggedInUser("ida@mail.example", "Ida")
        val token = app.appComponent.tokenStore().accessToken()
        navigateTo(RootScreen.Login)

        type(R.id.edit_email, "ida@mail.example")
        type(R.id.edit_password, "not-the-password")
        click(R.id.btn_submit)

        // The 401 marks both fields, since the answer does not say which one was wrong.
        waitUntil("401 shown") { error(R.id.til_password) == string(R.string.auth_login_check_your_password) }
        assertEquals(string(R.string.auth_login_check_your_email), error(R.id.til_email))
        assertTrue(top() is LoginController)
        // No login-again dialog means the 401 was not taken for an expired session.
        assertNull(loginAgainDialog())
        // Same access token and still LoggedIn: the failed attempt did not touch the running
        // session.
        assertEquals(token, app.appComponent.tokenStore().accessToken())
        assertTrue(app.appComponent.userService().state.blockingFirst() is UserService.State.LoggedIn)
    }

    /** Changing the e-mail: a wrong password marks the password, a taken address the e-mail. */
    @Test
    fun editEmailMapsTheServersRefusals() = with(steps) {
        startOnExplore()
        // Jan only exists so that his address is taken. Karla signs up second, so the stored
        // tokens and the refreshed user are hers.
        authService().signup("jan@mail.example", password, "Jan").blockingGet()
        loggedInUser("karla@mail.example", "Karla")
        navigateTo(RootScreen.EditEmail)

        type(R.id.edit_email, "karla.new@mail.example")
        type(R.id.edit_password, "wrong-password")
        click(R.id.btn_submit)
        // The new address is free, so the wrong password is the only refusal.
        waitUntil("wrong password shown") { error(R.id.til_password) == string(R.string.auth_login_check_your_password) }

        // With the right password, the taken address is now what the server refuses.
        type(R.id.edit_email, "jan@mail.example")
        type(R.id.edit_password, password)
        click(R.id.btn_submit)
        waitUntil("taken address shown") { error(R.id.til_email) == string(R.string.edit_email_error_already_registered) }
        assertTrue(top() is EditEmailController)
        // Asks the server itself that Karla's address did not change.
        assertEquals("karla@mail.example", app.appComponent.berthaApi().me().blockingGet().body()!!.email)
    }

    /** Changing the password: repeated passwords must match, and a wrong current password is refused. */
    @Test
    fun editPasswordChecksTheRepeatAndTheCurrentPassword() = with(steps) {
        startOnExplore()
        // loggedInUser uses the default user, whose password is steps.password.
        val email = loggedInUser()
        navigateTo(RootScreen.EditPassword)
        val newPassword = "Harbour-Violet-Engine-77"

        type(R.id.edit_old_password, "wrong-password")
        type(R.id.edit_new_password, newPassword)
        // The repeat differs only by a trailing "!", and the current password is wrong too; the
        // mismatch must be the error that shows.
        type(R.id.edit_new_password_match, "$newPassword!")
        settle(400)
        click(R.id.btn_submit)
        waitUntil("mismatch shown") { error(R.id.til_new_password_match) == string(R.string.edit_password_error_not_matching) }

        type(R.id.edit_new_password_match, newPassword)
        click(R.id.btn_submit)
        // Once the repeat matches, the wrong current password is refused and marked on its own
        // field.
        waitUntil("wrong current password shown") { error(R.id.til_old_password) == string(R.string.auth_login_check_your_password) }
        assertTrue(top() is EditPasswordController)
        // The original password still logs in, so no change went through.
        assertTrue(authService().login(email, password).blockingGet() is Success)
    }
}

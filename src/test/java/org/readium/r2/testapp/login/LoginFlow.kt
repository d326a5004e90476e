package org.readium.r2.testapp.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.internal.FacebookInitProvider
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Small helpers that drive the onboarding screens of the real app from LoginActivity. */

/** Lets the main looper run delayed work (snackbar-then-navigate delays). */
fun passTime(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Launches the app's start; with no usable account the landing screen shows. */
fun startApp(intent: Intent? = null): LoginActivity {
    // A device's uptime is well past the app's 1 s double-click guard; the test clock starts near 0.
    if (SystemClock.elapsedRealtime() < 5_000) ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
    // A device creates the manifest's providers at start; Robolectric leaves that to the test.
    if (!FacebookSdk.isInitialized()) {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "org.readium.r2.testapp.FacebookInitProvider")
    }
    val controller = if (intent == null) Robolectric.buildActivity(LoginActivity::class.java)
    else Robolectric.buildActivity(LoginActivity::class.java, intent)
    return controller.setup().get()
}

fun LoginActivity.showsUi(): Boolean =
    findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).visibility == View.VISIBLE

fun LoginActivity.currentFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

fun LoginActivity.currentDestination(): Int? =
    (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        .navController.currentDestination?.id

fun LoginActivity.waitForDestination(id: Int) {
    waitUntil("destination ${resources.getResourceEntryName(id)}, now " +
        currentDestination()?.let { resources.getResourceEntryName(it) }) {
        currentDestination() == id && currentFragment()?.view != null
    }
}

fun Activity.type(id: Int, text: String) {
    findViewById<TextView>(id)!!.text = text
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the view; a disabled one fails the test, since a user's tap on it does nothing. */
fun Activity.click(id: Int) {
    val view = findViewById<View>(id)!!
    assertTrue("${resources.getResourceEntryName(id)} is disabled", view.isEnabled)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The verify screens keep Verify disabled for their first 20 seconds. */
fun waitOutVerifyLock() = passTime(20_000)

/** Every text shown in the activity's window, snackbars included. */
fun Activity.visibleTexts(): List<String> = texts(window.decorView)

private fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.waitForText(res: Int, vararg args: Any) {
    val text = getString(res, *args)
    waitUntil("text \"$text\", shown: ${visibleTexts()}") { visibleTexts().contains(text) }
}

/** The next activity the app started, or fails after a wait. */
fun Activity.waitForStartedActivity(): Intent {
    var next: Intent? = null
    waitUntil("an activity start") {
        passTime(100)
        next = shadowOf(this).nextStartedActivity
        next != null
    }
    return next!!
}

fun Activity.assertStarted(activityClass: Class<*>): Intent {
    val next = waitForStartedActivity()
    assertEquals(activityClass.name, next.component?.className)
    return next
}

/** From the landing screen: sign up with email, up to the verify screen. */
fun LoginActivity.registerByEmail(username: String, email: String, password: String = "secret123") {
    sendRegistration(username, email, password)
    waitForDestination(R.id.verifyFragment)
}

/** From the landing screen: fills the email sign-up form and sends it. */
fun LoginActivity.sendRegistration(username: String, email: String, password: String = "secret123") {
    waitUntil("landing screen") { showsUi() }
    click(R.id.sign_up)
    waitForDestination(R.id.signUpMethodFragment)
    click(R.id.sign_up)
    waitForDestination(R.id.createAccountFragment)
    type(R.id.email, email)
    type(R.id.full_name_field, "Ann Reader")
    type(R.id.username_field, username)
    type(R.id.password_field, password)
    click(R.id.main_button)
}

/** From the verify screen: enters the code the backend sent, up to the ambassador screen. */
fun LoginActivity.verifyWithSentCode(username: String) {
    type(R.id.code_field, TestBackend.server.verificationCode(username))
    waitOutVerifyLock()
    click(R.id.main_button)
    waitForDestination(R.id.ambassadorFragment)
}

/** From the landing screen: logs in with username and password. */
fun LoginActivity.logIn(username: String, password: String) {
    waitUntil("landing screen") { showsUi() }
    click(R.id.log_in)
    waitForDestination(R.id.loginFragment)
    type(R.id.username_field, username)
    type(R.id.password_field, password)
    click(R.id.log_in)
}

fun assertContains(texts: List<String>, text: String) = assertTrue("$text not in $texts", texts.contains(text))

/** Test setup straight against the backend stand-in: an account, verified unless told otherwise. */
fun backendAccount(username: String, password: String = "secret123", verified: Boolean = true) {
    val server = TestBackend.server
    post("api/auth/register", """{"username":"$username","password":"$password","name":"Ann Reader","language":"en","email":"$username@example.com"}""")
    if (verified) {
        val token = Regex("\"access_?[tT]oken\"\\s*:\\s*\"([^\"]+)\"")
            .find(post("api/auth/login", """{"username":"$username","password":"$password"}"""))!!.groupValues[1]
        post("api/auth/verify", """{"verificationCode":"${server.verificationCode(username)}"}""", token)
    }
}

private fun post(path: String, json: String, token: String? = null): String {
    val connection = java.net.URL(TestBackend.server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
    connection.outputStream.use { it.write(json.toByteArray()) }
    val code = connection.responseCode
    val body = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    check(code < 400) { "$path: $code $body" }
    return body
}

/** What the Facebook SDK hands back to the fragment after the user approved: an access token. */
fun Fragment.receiveFacebookToken(token: String) {
    val permissions = setOf("public_profile", "email")
    val appId = FacebookSdk.getApplicationId()
    val request = LoginClient.Request(
        LoginBehavior.NATIVE_WITH_FALLBACK, permissions, DefaultAudience.FRIENDS, "rerequest", appId, "auth-1"
    )
    val accessToken = AccessToken(
        token, appId, "fb-user-$token", permissions, null, null,
        AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null
    )
    val data = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, accessToken))
    @Suppress("DEPRECATION")
    onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, data)
}

/** What Play Services hands back after the user picked an account: one with a server auth code and an id token. */
fun Activity.receiveGoogleAccount(authCode: String, idToken: String) {
    val account = GoogleSignInAccount.zab(
        """{"id":"g-$idToken","tokenId":"$idToken","serverAuthCode":"$authCode","expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"g-$idToken","grantedScopes":[]}"""
    )
    val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    shadowOf(Looper.getMainLooper()).idle()
}

fun postToBackend(path: String, json: String): String = post(path, json)

/** Clicks the link with this text inside a TextView built with makeLinks. */
fun Activity.clickLink(id: Int, linkText: String) {
    val view = findViewById<TextView>(id)!!
    val text = view.text as android.text.Spanned
    val start = text.indexOf(linkText)
    text.getSpans(start, start + linkText.length, android.text.style.ClickableSpan::class.java).first().onClick(view)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The alert dialog shown last, once it shows. */
fun waitForDialog(): androidx.appcompat.app.AlertDialog {
    waitUntil("a dialog") {
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true
    }
    return org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
}

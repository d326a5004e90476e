package org.readium.r2.testapp.account

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.net.HttpURLConnection
import java.net.URL
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.readium.r2.testapp.NabuApplication
import org.junit.Assert.assertTrue
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the account and profile tests: a logged-in parent with children, the account screens. */
object AccountTestSupport {

    const val PASSWORD = "secret123"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Registers, verifies and logs in [username] (see [registerVerifyAndLogIn]), then registers [children]
     * (name to age) at the backend with the parent's token.
     */
    fun logInParentWithChildren(username: String, vararg children: Pair<String, Int>) {
        registerVerifyAndLogIn(username, PASSWORD, "Pat Parent")

        val token = runBlocking { AccountRepository.getInstance(app).getUnwrappedAccessToken() }
        children.forEach { (name, age) ->
            val added = runBlocking {
                UserManagementRepository.getInstance(app).registerChild(token, RegisterChildBody(name, age, "female", null))
            }
            assertTrue(added.toString(), added is Result.Success)
        }
    }

    /** Starts the library (the screen after login) and opens the account area from its toolbar link. */
    fun openAccountFromLibrary(): AccountActivity {
        val library = Robolectric.buildActivity(LibraryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        library.findViewById<View>(R.id.current_user_image)!!.performClick()
        val intent = shadowOf(library).nextStartedActivity
        assertTrue("$intent", intent.component?.className == AccountActivity::class.java.name)
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
    }

    fun AccountActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    fun AccountActivity.destination(): Int? = navHost().navController.currentDestination?.id

    fun AccountActivity.shownFragment(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment
        ?: navHost().childFragmentManager.fragments.lastOrNull()

    /** The root view of the screen now shown (the dialog's window for a dialog destination). */
    fun AccountActivity.screen(): View {
        val fragment = navHost().childFragmentManager.fragments.last()
        return if (fragment is DialogFragment) fragment.requireDialog().window!!.decorView else fragment.requireView()
    }

    fun AccountActivity.waitFor(destinationId: Int) =
        waitUntil("destination ${resources.getResourceEntryName(destinationId)}") {
            destination() == destinationId && navHost().childFragmentManager.fragments.lastOrNull()?.isResumed == true
        }

    fun AccountActivity.click(id: Int) {
        screen().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun AccountActivity.type(id: Int, text: String) {
        screen().findViewById<EditText>(id)!!.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The names shown by a recycler of the current screen, laid out on a phone-sized surface. */
    fun AccountActivity.shownNames(recyclerId: Int, nameId: Int = R.id.name): List<String> {
        val recycler = screen().findViewById<RecyclerView>(recyclerId)!!
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(nameId)?.text?.toString() }
    }

    /** Taps the row of the recycler [recyclerId] that shows [name]. */
    fun AccountActivity.tapRow(recyclerId: Int, name: String, nameId: Int = R.id.name) {
        shownNames(recyclerId, nameId)
        val recycler = screen().findViewById<RecyclerView>(recyclerId)!!
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(nameId)?.text?.toString() == name }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the parental gate with the button [buttonId] of the switch list and answers its sum (or [answer]). */
    fun AccountActivity.answerGate(buttonId: Int, answer: String? = null) {
        if (destination() != R.id.switchUserParentalGateDialog) {
            click(buttonId)
            waitFor(R.id.switchUserParentalGateDialog)
        }
        val equation = screen().findViewById<TextView>(R.id.equation)!!.text.toString()
        val sum = Regex("(\\d+) \\+ (\\d+)").find(equation)!!.destructured.let { (a, b) -> a.toInt() + b.toInt() }
        type(R.id.answer_field, answer ?: sum.toString())
        click(R.id.submit_answer)
    }

    /** Passes the parental gate from the switch list's parent-settings button into the account settings. */
    fun AccountActivity.openSettings() {
        waitUntil("the parent in the switch list") {
            destination() == R.id.switchUserMainFragment && shownNames(R.id.children_recycler).firstOrNull().orEmpty().isNotEmpty()
        }
        answerGate(R.id.parent_settings)
        waitFor(R.id.accountMainFragment)
    }

    /** The text of the last snackbar or toast-like message shown in the activity's content. */
    fun AccountActivity.snackbarTexts(): List<String> = allTexts(window.decorView) +
        (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView?.let { allTexts(it) }.orEmpty()

    fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the last request the app enqueued for [workerClass] (with its input) through the app's worker factory:
     * Robolectric's application has no process name, so WorkManager never starts enqueued work by itself.
     */
    fun runEnqueuedWork(workerClass: Class<out ListenableWorker>): ListenableWorker.Result {
        val database = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase
        val input = runBlocking(Dispatchers.IO) {
            database.workTagDao().getWorkSpecIdsWithTag(workerClass.name).lastOrNull()
                ?.let { database.workSpecDao().getWorkSpec(it)?.input }
        }
        assertNotNull("no ${workerClass.simpleName} enqueued", input)
        val future = TestListenableWorkerBuilder.from(app, workerClass)
            .setInputData(input!!)
            .setWorkerFactory((app as NabuApplication).workManagerConfiguration.workerFactory)
            .build()
            .startWork()
        waitUntil(workerClass.simpleName) { future.isDone }
        return future.get()
    }

    // ------------------------------------------------------------ the backend, asked directly

    /** Logs in at the backend with HTTP and returns the access token, or null when refused. */
    fun backendLogin(username: String, password: String): String? {
        val (code, body) = backend("POST", "api/auth/login", null,
            """{"username":"$username","password":"$password","grant_type":"password"}""")
        return if (code == 200) body!!.asJsonObject["access_token"].asString else null
    }

    /** The status of a token refresh at the backend with [refreshToken]. */
    fun backendRefreshStatus(refreshToken: String): Int = backend("POST", "api/auth/login", null,
        """{"refresh_token":"$refreshToken","grant_type":"refresh_token"}""").first

    /** GETs [path] from the backend with [token]; returns the status code and the JSON body. */
    fun backendGet(path: String, token: String?): Pair<Int, JsonElement?> = backend("GET", path, token, null)

    /** The names of [parent]'s children at the backend. */
    fun backendChildren(parent: String): List<String> =
        backendGet("api/auth/children", backendLogin(parent, PASSWORD)).second!!.asJsonArray
            .map { it.asJsonObject["name"].asString }

    private fun backend(method: String, path: String, token: String?, json: String?): Pair<Int, JsonElement?> {
        val connection = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.reader().readText() }
        return code to text?.let { Gson().fromJson(it, JsonElement::class.java) }
    }
}

package org.readium.r2.testapp.library

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.testing.TestListenableWorkerBuilder
import java.net.HttpURLConnection
import java.time.Duration
import java.util.concurrent.Executors
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.reader.ReaderActivity
import org.readium.r2.testapp.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the library and reader tests. */
object LibraryTestSupport {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the library screen as the app does after login. */
    fun startLibrary(): ActivityController<LibraryActivity> =
        Robolectric.buildActivity(LibraryActivity::class.java).setup()

    fun LibraryActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    fun LibraryActivity.currentDestination(): Int? = navHost().navController.currentDestination?.id

    /** The fragment of the current destination (a screen, dialog or bottom sheet). */
    fun LibraryActivity.shownFragment(): Fragment? = navHost().childFragmentManager.fragments.lastOrNull()

    fun LibraryActivity.books(): List<BookDbModel> {
        val adapter = requireViewById<RecyclerView>(R.id.recyclerView).adapter as BooksAdapter
        return (0 until adapter.itemCount).map { adapter.getBookAt(it) }
    }

    /** Waits until the library lists [count] books and lays them out. */
    fun LibraryActivity.waitForBooks(count: Int) {
        val recycler = requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("$count books") { layOut(recycler); recycler.adapter?.itemCount == count && recycler.childCount == count }
    }

    /** Lays [view] out on a phone-sized area now, instead of at the next frame. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Taps the book titled [title] in the library and answers the options sheet with [optionId]. */
    fun LibraryActivity.chooseBookOption(title: String, optionId: Int) {
        // The read button ignores taps within a second of the clock's start (or of the last tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val position = books().indexOfFirst { it.title == title }
        requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the book options") { shownFragment() is BookOptionsBottomSheet && shownFragment()!!.view != null }
        shownFragment()!!.requireView().requireViewById<View>(optionId).performClick()
    }

    /** Opens the book titled [title] from the library's options sheet and starts the reader it asks for. */
    fun LibraryActivity.openInReader(title: String): ActivityController<ReaderActivity> {
        chooseBookOption(title, R.id.read_book_button)
        waitUntil("the reader intent") { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    }

    /** The reader's page view. */
    fun ReaderActivity.webView(): WebView = findAll(window.decorView).filterIsInstance<WebView>().single()

    fun ReaderActivity.button(description: String): View =
        findAll(window.decorView).single { it.contentDescription == description && it.isShown }

    fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()

    fun httpGet(url: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        try { inputStream.bufferedReader().readText() } finally { disconnect() }
    }

    private val ranWork = mutableSetOf<String>()

    /**
     * Waits until the app has enqueued [count] requests tagged [tag] not run yet, then runs each once with its input
     * through the app's worker factory: Robolectric's application has no process name, so WorkManager never starts
     * enqueued work by itself.
     */
    fun runEnqueuedWork(tag: String, count: Int = 1) {
        val database = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase
        val background = Executors.newSingleThreadExecutor()
        val notRun = { background.submit<List<String>> { database.workTagDao().getWorkSpecIdsWithTag(tag) }.get() - ranWork }
        waitUntil("$count enqueued $tag") { notRun().size >= count }
        val ids = notRun()
        for (id in ids) {
            val spec = background.submit<WorkSpec> { database.workSpecDao().getWorkSpec(id) }.get()
            val worker = TestListenableWorkerBuilder.from(app, Class.forName(spec.workerClassName).asSubclass(ListenableWorker::class.java))
                .setInputData(spec.input)
                .setWorkerFactory((app as Configuration.Provider).workManagerConfiguration.workerFactory)
                .build()
            val result = worker.startWork()
            waitUntil(spec.workerClassName) { result.isDone }
            ranWork += id
        }
        background.shutdown()
    }

    inline fun <reified W : ListenableWorker> runEnqueuedWork(count: Int = 1) = runEnqueuedWork(W::class.java.name, count)

    /** Waits until the backend has logged an event named [name] for [username]. */
    fun waitForEvent(name: String, username: String, count: Int = 1): List<Map<String, Any>> {
        waitUntil("$count $name events", timeoutMs = 20_000) { events(name, username).size >= count }
        return events(name, username)
    }

    private fun events(name: String, username: String) =
        TestBackend.server.loggedEvents().filter { it["event_name"] == name && it["username"] == username }

    /** The visible text of [view] and its descendants. */
    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : Any> assertPresent(message: String, value: T?): T {
        assertNotNull(message, value)
        return value!!
    }
}

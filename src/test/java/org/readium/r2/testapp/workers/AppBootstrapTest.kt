/*
 * Checks what application start-up leaves behind under Robolectric. The books directory must be
 * the files directory with a trailing slash, the local publication server must be running and
 * answering on its port, and the locale library's language must equal the default locale's.
 */
package org.readium.r2.testapp.workers

import com.yariksoffice.lingver.Lingver
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.NabuApplication
import org.readium.r2.testapp.onBackground
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBootstrapTest {

    /** The app's start runs the local publication server, sets the books directory and the app locale. */
    @Test
    fun appStartRunsThePublicationServerAndSetsDirectoryAndLocale() {
        assertEquals(app.filesDir.path + "/", NabuApplication.getR2DIRECTORY())

        assertTrue(NabuApplication.isServerStarted())
        val port = NabuApplication.getServer().listeningPort
        // A path that names no publication must give 404, which shows that something on that port
        // answers HTTP. The request is made through onBackground.
        val answer = onBackground {
            (URL("http://127.0.0.1:$port/no-such-publication/").openConnection() as HttpURLConnection).responseCode
        }
        assertEquals(404, answer)

        assertEquals(Locale.getDefault().language, Lingver.getInstance().language)
    }
}

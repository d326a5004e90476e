package org.readium.r2.testapp

import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.readium.r2.testapp.network.ServiceBuilder
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * The backend stand-in, started once per test class loader on a free port. The app's services are
 * pointed at it before the app builds any of them, so each test class reads [server] in @BeforeClass.
 */
object TestBackend {
    val server: BackendServer = BackendServer.start(0).also {
        ServiceBuilder.userApiBaseUrl = it.baseUrl()
        ServiceBuilder.catalogApiBaseUrl = it.catalogUrl()
        ServiceBuilder.googleTokenUrl = it.baseUrl() + "oauth2/v4/token"
        ServiceBuilder.twitterApiBaseUrl = it.baseUrl()
    }
}

/** A Robolectric test of the app against the backend stand-in, which starts before the class's tests. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }
}

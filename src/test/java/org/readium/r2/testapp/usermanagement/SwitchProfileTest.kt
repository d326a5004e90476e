/*
 * Checks that the switch list mirrors the family the backend holds and that tapping rows switches
 * the signed-in profile. A parent with two children logs in, and the list shows the parent's
 * display name first, then Mia and Leo in the order they were added. Each switch is confirmed
 * twice: through the first value of the account flow, and through the username the backend returns
 * for the stored access token.
 */
package org.readium.r2.testapp.usermanagement

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.app
import org.readium.r2.testapp.account.AccountTestSupport.backendGet
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.shownNames
import org.readium.r2.testapp.account.AccountTestSupport.tapRow
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil

/** The switch list shows the family from the backend; a child row and the parent row switch the profile. */
class SwitchProfileTest : BackendTest() {
    /**
     * This is a getter, so every use calls getInstance again instead of keeping one instance from
     * construction.
     */
    private val accounts get() = AccountRepository.getInstance(app)

    /** The username the backend sees behind the token the app holds now. */
    private fun tokenOwner(): String? {
        // Reads the stored token in a blocking coroutine and asks /api/auth/me who owns it. The !!
        // fails the test when no token is stored, and any missing JSON field along the chain gives
        // null.
        val token = runBlocking { accounts.getStoredAccessToken() }!!.accessToken
        return backendGet("api/auth/me", token).second?.asJsonObject?.getAsJsonObject("userInfo")?.get("username")?.asString
    }

    @Test
    fun tappingAChildAndThenTheParentSwitchesTheProfileAndItsToken() {
        logInParentWithChildren("switchparent", "Mia" to 5, "Leo" to 7)
        val account = openAccountFromLibrary()
        waitUntil("the family in the switch list") {
            account.shownNames(R.id.children_recycler) == listOf("Pat Parent", "Mia", "Leo")
        }

        account.tapRow(R.id.children_recycler, "Mia")
        waitUntil("the switch to Mia") { runBlocking { accounts.getAccountFlow().first()?.name } == "Mia" }
        // The backend builds a child's username from the parent's username, an underscore and the
        // child's name lower-cased with non-alphanumerics removed, so Mia becomes
        // switchparent_mia.
        assertEquals("switchparent_mia", tokenOwner())

        account.tapRow(R.id.children_recycler, "Pat Parent")
        // Waits on username rather than name, because the username is what the token check below
        // compares.
        waitUntil("the switch back to the parent") { runBlocking { accounts.getAccountFlow().first()?.username } == "switchparent" }
        assertEquals("switchparent", tokenOwner())
    }
}

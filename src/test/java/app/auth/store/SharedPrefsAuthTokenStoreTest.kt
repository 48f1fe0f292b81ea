/*
 * Exercises the shared-preferences token store: storing full auth info with a timestamp and a
 * billing id, clearing it, and the edge cases of an empty token and unreadable stored text.
 */
package app.auth.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.symerex.client.auth.data.*
import com.symerex.platform.identity.dto.Token
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsAuthTokenStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = SharedPrefsAuthTokenStore(context)
    /**
     * A second store on the same context must see what the first one wrote, so no value can live
     * only in one instance.
     */
    private fun stores() = listOf(store, SharedPrefsAuthTokenStore(context))

    @Test
    fun storeReadAndClear() {
        store.store(AuthenticationInfo(Token().accessToken("abc").expiresIn(3600), IdmCredentialInfo(60)), 1000L)
        store.storeBillingId("bill")
        for (s in stores()) {
            val read = s.readAuthInfo()!!
            assertEquals(3600, read.authTokenResponse.expiresIn)
            assertEquals(IdmCredentialInfo(60), read.idmCredentialInfo)
            assertEquals(listOf("abc", 1000L, "bill"), listOf(s.accessToken, s.readMobiAccessTokenTimestampSecs(), s.readBillingId()))
        }
        store.clear()
        for (s in stores()) {
            assertNull(s.readAuthInfo())
            // After clear, the timestamp reads as 0 and the billing id as an empty string rather
            // than null.
            assertEquals(listOf(0L, ""), listOf(s.readMobiAccessTokenTimestampSecs(), s.readBillingId()))
        }
    }

    @Test
    fun emptyTokenIsNullButPresent() {
        store.store(AuthenticationInfo(Token().accessToken("")), 1L)
        // An empty access token reads back as null, yet hasAccessToken still reports that a token
        // was stored.
        assertNull(store.accessToken)
        assertTrue(store.hasAccessToken)
    }

    @Test
    fun storedTextThatIsNotJsonReadsAsNull() {
        // commit writes synchronously, so the bad value is in place before the read, which must
        // give null instead of throwing.
        context.getSharedPreferences("authtoken", 0).edit().putString("auth_info", "not json").commit()
        assertNull(store.readAuthInfo())
    }
}

/*
 * Checks auth info validity and expiry against one clock reading taken when the test instance is
 * made, and the fields a copied token keeps.
 */
package app.auth.info

import com.symerex.client.auth.data.AuthenticationInfo
import com.symerex.platform.identity.dto.Token
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.holder.DateTimeUtil

@RunWith(RobolectricTestRunner::class)
class AuthInfoTest {
    private val now = DateTimeUtil.currentTimeSeconds
    private fun info(token: String) = AuthenticationInfo(Token().accessToken(token).expiresIn(3600))

    @Test
    fun tokenExpiresAtStampPlusExpiresIn() {
        assertTrue(info("abc").isValid)
        // Stamped 3540 seconds ago with 3600 to live, 60 seconds remain, so the token is
        // unexpired. Stamped exactly 3600 seconds ago, it counts as expired, the same boundary as
        // DateTimeUtil.isExpired.
        assertTrue(info("abc").isAccessTokenUnexpired(now - 3540))
        assertTrue(info("abc").isAccessTokenExpiredOrInvalid(now - 3600))
    }

    @Test
    fun nullOrInvalidInfoIsInvalidAndExpired() {
        // A null info and a whitespace-only token are both treated as invalid and already expired.
        for (info in listOf(null, info(" "))) {
            assertTrue(info.isInvalid)
            assertTrue(info.isAccessTokenExpiredOrInvalid(now))
        }
    }

    @Test
    fun tokenCopyCarriesFiveFields() {
        val copy = Token().accessToken("a").expiresIn(5).refreshToken("r").scope("s").tokenType("t").copy()
        assertEquals(listOf("a", 5, "r", "s", "t"),
            listOf(copy.accessToken, copy.expiresIn, copy.refreshToken, copy.scope, copy.tokenType))
    }
}

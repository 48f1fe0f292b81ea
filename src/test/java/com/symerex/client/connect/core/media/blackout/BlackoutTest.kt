/*
 * Checks how Blackout reads the action of a timestamp or range policy. The action can be read as
 * an image URL or a media id. Null or empty actions give NONE, and a Blackout built from an
 * exception gives ERROR. Using the wrong accessor for the kind of action throws
 * IllegalStateException.
 */
package com.symerex.client.connect.core.media.blackout

import com.symerex.client.connect.core.media.blackout.Blackout.Type
import com.symerex.platform.core.dto.BlackoutAction
import com.symerex.platform.core.dto.RangeBlackoutPolicy
import com.symerex.platform.core.dto.TsBlackoutPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BlackoutTest {
    private fun ts(action: String?) = Blackout(TsBlackoutPolicy(BlackoutAction(action)))

    @Test
    fun readsThePolicyAction() {
        assertEquals("http://x/a.png", ts("http://x/a.png").getImageUrl())
        assertEquals("ch1", Blackout(RangeBlackoutPolicy(BlackoutAction("ch1"))).getMediaId())
    }

    @Test
    fun otherActions() {
        assertEquals(Type.NONE, ts(null).type)
        assertEquals(Type.NONE, ts("").type)
        // The with-image code gives an empty image URL rather than an error.
        assertEquals("", ts(Blackout.BLACKOUT_WITH_IMAGE_CODE).getImageUrl())
        assertEquals(Type.ERROR, Blackout(RuntimeException("x")).type)
        // A plain id cannot be read as an image URL, and an http URL cannot be read as a media id.
        assertThrows(IllegalStateException::class.java) { ts("ch1").getImageUrl() }
        assertThrows(IllegalStateException::class.java) { ts("http://x").getMediaId() }
    }
}

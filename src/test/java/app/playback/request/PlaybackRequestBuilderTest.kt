/*
 * Checks what a playback request copies from content or from bare ids, and how an inline
 * configuration sets the preferred network and the inline flag.
 */
package app.playback.request

import app.config.InlineConfiguration
import com.symerex.client.connect.core.datasources.ContentData
import org.junit.Assert.*
import org.junit.Test

class PlaybackRequestBuilderTest {
    /**
     * The type parameter is the subclass itself, so the with-methods return Request and can be
     * chained.
     */
    private class Request : PlaybackRequestBuilder<Request> {
        constructor(content: ContentData) : super(content)
        constructor(refId: String) : super(refId, "Movie")
    }

    @Test
    fun requestFromContentWithInlineConfiguration() {
        val content = ContentData(id = "id", refType = "Movie", sharedId = "sh")
        val request: Request = Request(content).withInlineConfiguration(InlineConfiguration("net", true))
        assertEquals(listOf("id", "Movie", "sh", false), request.run { listOf(refId, refType, sharedId, loadShared) })
        assertSame(content, request.content)
        assertEquals("net", request.preferredNetwork)
        assertTrue(request.allowInlinePlayback)
    }

    @Test
    fun requestFromIds() {
        val request = Request("id").withPreferredNetwork("a").allowInlinePlayback()
        assertEquals(listOf("", null, true), request.run { listOf(sharedId, content, loadShared) })
        // A default configuration clears the preferred network but leaves inline playback on once
        // allowInlinePlayback was called. On a fresh request, inline playback stays off.
        request.withInlineConfiguration(InlineConfiguration())
        assertNull(request.preferredNetwork)
        assertTrue(request.allowInlinePlayback)
        assertFalse(Request("id").withInlineConfiguration(InlineConfiguration()).allowInlinePlayback)
    }
}

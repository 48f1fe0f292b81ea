/*
 * Drives FallbackDataSource with two recording sources and reads each page as a list of ids. It
 * checks when the fallback takes over, that clear lets the primary be tried again, and that
 * maxResults reaches both sources.
 */
package app.cache.fallback

import com.symerex.client.connect.core.datasources.*
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Observable

class FallbackDataSourceTest {
    /**
     * Logs every request it gets and emits one item per id; tests change ids between pages.
     */
    private class Source(private val request: String, var ids: List<String>) : ContentDataSource<String>("t") {
        val requests = mutableListOf<String?>()
        override fun createRequestData() = request
        override fun createObservable(request: String?): Observable<ContentData> {
            requests += request
            return Observable.from(ids.map { ContentData(id = it) })
        }
    }

    /**
     * JUnit makes a new instance for each test, so these sources and their request logs start
     * fresh every time.
     */
    private val primary = Source("p", emptyList())
    private val fallback = Source("f", listOf("f1"))

    private fun FallbackDataSource.page() = getData(createRequestData()).toList().toBlocking().single().map { it.id }

    @Test
    fun fallbackAnswersWhenPrimaryIsEmptyUntilClear() {
        val source = FallbackDataSource(primary, fallback, true)
        assertEquals(listOf("f1", "f1"), source.page() + source.page())
        // The empty primary is asked once, with its own request data p. After that, the fallback
        // answers every page with its own request data f.
        assertEquals(listOf("p"), primary.requests)
        assertEquals(listOf("f", "f"), fallback.requests)
        primary.ids = listOf("p1")
        source.clear()
        assertEquals(listOf("p1"), source.page())
    }

    @Test
    fun primaryThatEmitsKeepsLaterPages() {
        primary.ids = listOf("p1")
        val source = FallbackDataSource(primary, fallback, true)
        assertEquals(listOf("p1", "p1"), source.page() + source.page())
        assertEquals(listOf<String>(), fallback.requests)
    }

    @Test
    fun fallbackFromTheStartWhenOriginalNotAllowed() {
        primary.ids = listOf("p1")
        // With false as the third argument, the fallback answers even though the primary has data.
        val source = FallbackDataSource(primary, fallback, false)
        source.setMaxResults(7)
        assertEquals(listOf("f1"), source.page())
        assertEquals(listOf(7, 7), listOf(primary.maxResults, fallback.maxResults))
    }
}

/*
 * Checks ChannelListAdapter rows over a ChannelSelectionModel of two channels. Row text combines
 * the name and the number, the content description adds the selection state, and the check icon
 * follows selection. A click toggles the channel and calls the change callback. In television UI
 * mode, the text view takes focus and clicks instead of the row container.
 */
package recording.channels

import android.app.UiModeManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import app.content.dictionary.StringDictionary
import com.symerex.client.rest.data.ChannelData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelListAdapterTest {
    private val model = ChannelSelectionModel(listOf(ChannelData("a", "BBC", 1), ChannelData("b", "ITV", 3)))
    private var changes = 0
    private val ctx = getApplicationContext<Context>()
    /**
     * Lazy creation means the UI mode set at the start of a test is already in place when the rows
     * are first bound.
     */
    private val rv by lazy { RecyclerView(ctx).apply {
        layoutManager = LinearLayoutManager(context)
        // The change callback only counts how often it is called.
        adapter = ChannelListAdapter(model, StringDictionary(context)) { changes++ }
    } }

    private fun row(i: Int): ChannelListAdapter.ChannelViewHolder {
        // Layout runs on every call, so rows changed since the previous call are rebound before
        // the holder is returned.
        rv.measure(0, 0)
        rv.layout(0, 0, 500, 1000)
        return rv.findViewHolderForAdapterPosition(i) as ChannelListAdapter.ChannelViewHolder
    }

    @Test
    fun rowsToggleByRowClick() {
        model.toggleChannelSelection("a")
        assertEquals("BBC (1)", row(0).channelText.text.toString())
        assertEquals(2, rv.childCount)
        // A selected row appends "selected" to the row text, and an unselected row appends "not
        // selected".
        assertEquals("BBC (1) selected", row(0).channelText.contentDescription)
        assertEquals(View.VISIBLE, row(0).channelSelectedIcon.visibility)
        assertEquals("ITV (3) not selected", row(1).channelText.contentDescription)
        assertEquals(View.GONE, row(1).channelSelectedIcon.visibility)
        // Clicking the second row's container selects its channel and fires the callback exactly
        // once.
        assertTrue(row(1).container.performClick())
        assertTrue(model.isChannelSelected("b"))
        assertEquals(1, changes)
        assertEquals(View.VISIBLE, row(1).channelSelectedIcon.visibility)
        assertEquals("ITV (3) selected", row(1).channelText.contentDescription)
    }

    @Test
    fun onTvTextTakesClicks() {
        // Mode type 4 is the platform's television UI mode.
        shadowOf(ctx.getSystemService(UiModeManager::class.java)).setCurrentModeType(4)
        assertTrue(row(0).channelText.isFocusable)
        // In this mode the container no longer handles clicks, and the text view does.
        assertFalse(row(0).container.performClick())
        assertTrue(row(0).channelText.performClick())
        assertTrue(model.isChannelSelected("a"))
    }
}

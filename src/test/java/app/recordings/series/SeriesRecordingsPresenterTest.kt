/*
 * Feeds SeriesRecordingsPresenter with content updates and checks its state field and whether the
 * host activity finishes. An update that carries a recording keeps the screen open at state 1. A
 * later empty update moves the presenter to state 4 and finishes a BackNavigationActivity. A plain
 * Activity is not finished, even when the data is null.
 */
package app.recordings.series

import android.app.Activity
import app.navigation.BackNavigationActivity
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.Recording
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import recording.rule.RecordingUIDelegate

@RunWith(RobolectricTestRunner::class)
class SeriesRecordingsPresenterTest {
    /**
     * The delegate overrides nothing in RecordingUIDelegate, so the presenter only sees that
     * interface's default behaviour.
     */
    private fun presenter(a: Activity) = SeriesRecordingsPresenter(a, object : RecordingUIDelegate {})

    @Test
    fun goesBackOnceNothingIsRecorded() {
        val a = buildActivity(BackNavigationActivity::class.java).setup().get()
        val p = presenter(a)
        assertSame(a, p.menu!!.activity)
        p.onContentData(ContentData(recording = Recording()), null)
        assertEquals(1, p.state)
        assertFalse(a.isFinishing)
        p.onContentData(ContentData(), null)
        assertEquals(4, p.state)
        assertTrue(a.isFinishing)
    }

    @Test
    fun otherActivityStays() {
        val a = buildActivity(Activity::class.java).setup().get()
        val p = presenter(a)
        p.onContentData(null, null)
        assertEquals(4, p.state)
        assertFalse(a.isFinishing)
    }
}

/*
 * Checks that SkipButtonOrientationControls hides the skip view when onOrientationChanged(true) is
 * called and shows it again for false. The controls use a real media controller on a test session.
 */
package mobile.playback.controls.e1

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkipButtonOrientationControlsTest {
    @Test
    fun skipButtonOnlyInLandscape() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = MobilePlaybackControllersView(ctx)
        val controls = SkipButtonOrientationControls(ctx, view, MediaControllerCompat(ctx, MediaSessionCompat(ctx, "t").sessionToken))
        // The skip button is taken to be the first child of the controllers view.
        val skip = view.getChildAt(0)
        controls.onOrientationChanged(true)
        assertEquals(View.GONE, skip.visibility)
        controls.onOrientationChanged(false)
        assertEquals(View.VISIBLE, skip.visibility)
    }
}

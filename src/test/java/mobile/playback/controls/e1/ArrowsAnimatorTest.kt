/*
 * Checks ArrowsAnimator on a FrameLayout that holds three arrow ImageViews. animate(false) starts
 * an animation on the box itself, while animate(true) lights the arrows one after another. The
 * choreographer is paused, so time only moves through alphasAfter in 10 ms looper steps. This lets
 * the alpha values be read at exact points in time.
 */
package mobile.playback.controls.e1

import android.app.Activity
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import com.highland.tv.platform.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArrowsAnimatorTest {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val box = FrameLayout(activity).also { activity.setContentView(it) }
    val arrows = listOf(R.id.first_arrow, R.id.second_arrow, R.id.third_arrow).map {
        ImageView(activity).apply { id = it; box.addView(this, 100, 100) }
    }
    /**
     * Pausing the choreographer makes animation frames advance only with the looper's clock.
     */
    val animator = ArrowsAnimator(box, true).also { ShadowChoreographer.setPaused(true) }

    fun alphasAfter(ms: Int): List<Float> {
        // Advances in whole 10 ms steps, so ms is rounded down to a multiple of 10.
        repeat(ms / 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        return arrows.map { it.alpha }
    }

    @Test
    fun blinksOrSweepsArrowsLeft200msApart() {
        animator.animate(false)
        assertNotNull(box.animation)
        box.clearAnimation()
        animator.animate(true)
        // After 100 ms only the first arrow is fully lit, and the others stay at 0.1 alpha.
        assertEquals(listOf(1f, 0.1f, 0.1f), alphasAfter(100))
        // Calling animate(false) while the arrows run puts no animation on the box. Instead, the
        // first arrow has its own animation whose X translation is negative.
        animator.animate(false)
        assertNull(box.animation)
        val t = Transformation().also { arrows[0].animation.getTransformation(SystemClock.uptimeMillis(), it) }
        assertTrue(FloatArray(9).also(t.matrix::getValues)[Matrix.MTRANS_X] < 0)
        // The second arrow is lit by 300 ms in total and the third by 450 ms, and all three stay
        // lit for another second.
        assertEquals(listOf(1f, 1f, 0.1f), alphasAfter(200))
        assertEquals(listOf(1f, 1f, 1f), alphasAfter(150))
        assertEquals(listOf(1f, 1f, 1f), alphasAfter(1000))
    }
}

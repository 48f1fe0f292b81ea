/*
 * Plays seek feedback on a view group that holds three arrow images. It either blinks the whole
 * group once or runs a staggered fade-and-zoom on each arrow, with starts 0, 200 and 400 ms apart
 * and a left or right direction chosen by isRewind. While that sequence runs, a flag turns later
 * blink requests into no-ops. The flag is set when any arrow starts and cleared when the third
 * arrow ends. clearAnimation bumps a counter that pending delayed starts check, so they are
 * dropped, and it resets every arrow to fully visible.
 */
package mobile.playback.controls.e1

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.highland.tv.platform.R

class ArrowsAnimator(private val view: ViewGroup, private val isRewind: Boolean) {

    companion object {
        private const val FIRST_ARROW_DELAY = 0L
        private const val SECOND_ARROW_DELAY = 200L
        private const val THIRD_ARROW_DELAY = 400L
        private const val ALPHA_FADED = 0.1f
        private const val ALPHA_VISIBLE = 1f
    }

    private val arrows: Triple<ImageView, ImageView, ImageView> = Triple(
        view.findViewById<ImageView>(R.id.first_arrow),
        view.findViewById<ImageView>(R.id.second_arrow),
        view.findViewById<ImageView>(R.id.third_arrow)
    )

    /**
     * True from the first arrow start until the third arrow ends or clearAnimation runs;
     * blinkArrows reads it.
     */
    private var isFadeAndZoomAnimationInProgress = false

    /**
     * Counts [clearAnimation] calls, so an arrow start that was posted before a clear is dropped.
     */
    private var clearCount = 0

    /**
     * Loads the animation, hooks its start and end to arrow alpha, and runs actionOnAnimationEnd
     * once it has finished.
     */
    private fun animateArrow(arrow: ImageView, animId: Int, actionOnAnimationEnd: Runnable?) {
        val animation = AnimationUtils.loadAnimation(view.context, animId)
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // Each arrow dims back to 0.1 after its own animation, so the three arrows
                    // fade out in sequence.
                    arrow.alpha = ALPHA_FADED
                    actionOnAnimationEnd?.run()
                }

                override fun onAnimationStart(p0: Animation?) {
                    arrow.alpha = ALPHA_VISIBLE
                    isFadeAndZoomAnimationInProgress = true
                }
            }
        )
        arrow.startAnimation(animation)
    }

    private fun animateArrowDelayed(arrow: ImageView, animId: Int, delay: Long, actionOnAnimationEnd: Runnable? = null) {
        val postedAt = clearCount
        // The counter is captured now, so a clear during the delay makes postedAt differ and the
        // start is skipped.
        arrow.postDelayed({
            if (postedAt == clearCount) animateArrow(arrow, animId, actionOnAnimationEnd)
        }, delay)
    }

    private fun blinkArrows() {
        // The blink is skipped while the fade-and-zoom sequence is running
        if (!isFadeAndZoomAnimationInProgress) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.blink)
            view.startAnimation(animation)
        }
    }

    private fun fadeAndZoom() {
        if (isRewind) {
            playFadeAndZoom(R.anim.fade_and_zoom_toward_left)
        } else {
            playFadeAndZoom(R.anim.fade_and_zoom_toward_right)
        }
    }

    private fun playFadeAndZoom(animId: Int) {
        // All three arrows dim first, so each one brightens only when its own delayed animation
        // starts.
        arrows.toList().forEach { arrow -> arrow.alpha = ALPHA_FADED }
        animateArrowDelayed(arrows.first, animId, FIRST_ARROW_DELAY)
        animateArrowDelayed(arrows.second, animId, SECOND_ARROW_DELAY)
        // Only the last arrow gets an end action, because it finishes last at 400 ms after the
        // start plus the animation's length.
        animateArrowDelayed(arrows.third, animId, THIRD_ARROW_DELAY, {
            arrows.toList().forEach { arrow -> arrow.alpha = ALPHA_VISIBLE }
            isFadeAndZoomAnimationInProgress = false
        })
    }

    fun animate(useFullAnimation: Boolean) {
        if (useFullAnimation) {
            fadeAndZoom()
        } else {
            blinkArrows()
        }
    }

    fun clearAnimation() {
        clearCount++
        // The dropped third arrow can't restore the arrows and the flag, so it is done here.
        arrows.toList().forEach { arrow ->
            arrow.clearAnimation()
            arrow.alpha = ALPHA_VISIBLE
        }
        isFadeAndZoomAnimationInProgress = false
        view.clearAnimation()
    }
}

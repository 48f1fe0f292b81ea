/*
 * A FrameLayout that builds its skip button in code with the platform's next icon, adds it during
 * init, and shows or hides it on request.
 */
package mobile.playback.controls.e1

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import com.highland.tv.platform.R

/**
 * The mobile player's controllers, shown over the video: the skip button.
 */
class MobilePlaybackControllersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val skipButton = ImageButton(context).apply {
        id = R.id.skip_button
        setImageResource(android.R.drawable.ic_media_next)
    }

    init {
        addView(skipButton)
    }

    fun setSkipBtnVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        skipButton.visibility = if (visible) VISIBLE else GONE
    }
}

package app.content

import android.view.View
import android.widget.TextView

/**
 * Shows the placeholder text while there is no image; once the image shows, the text hides only
 * when hideWithImage is set.
 */
class PlaceholderListener(private val placeholder: TextView?, private val hideWithImage: Boolean) : ImageLoader.Listener {
    override fun onResult(loaded: Boolean) {
        placeholder?.visibility = if (loaded && hideWithImage) View.GONE else View.VISIBLE
    }
}

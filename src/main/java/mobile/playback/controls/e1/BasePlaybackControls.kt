/*
 * Exposes the controllers view through getControllersView; the base class ignores orientation
 * changes.
 */
package mobile.playback.controls.e1

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat

/**
 * The controls of the mobile player over its controllers view.
 */
open class BasePlaybackControls(
    context: Context,
    private val controllersView: MobilePlaybackControllersView,
    mediaController: MediaControllerCompat
) {
    fun getControllersView() = controllersView

    /**
     * Called when the screen turns; subclasses lay their controls out for it.
     */
    open fun onOrientationChanged(isPortrait: Boolean) {
    }
}

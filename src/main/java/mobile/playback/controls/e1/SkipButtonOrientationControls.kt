/*
 * Playback controls that show the skip button only in landscape and defer the rest of orientation
 * handling to the base class.
 */
package mobile.playback.controls.e1

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat

class SkipButtonOrientationControls(context: Context, mobilePlaybackControllersView: MobilePlaybackControllersView, mediaController: MediaControllerCompat) :
    BasePlaybackControls(context, mobilePlaybackControllersView, mediaController) {
    override fun onOrientationChanged(isPortrait: Boolean) {
        super.onOrientationChanged(isPortrait)
        // The base handling runs first, then the skip button follows the new orientation.
        getControllersView().setSkipBtnVisibility(!isPortrait)
    }
}

/*
 * Stores the attached menu and a recording state derived from the latest content data. Outside
 * callers can change them only through attachMenu and onContentData.
 */
package recording.rule

import android.app.Activity
import app.recordings.series.RecordingActionsMenu
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Holds the recording state of the content shown and the actions menu attached to it.
 */
open class BaseRecordingPresenter {
    var menu: RecordingActionsMenu? = null
        private set
    var state: Int = 0
        private set

    fun attachMenu(activity: Activity, menu: RecordingActionsMenu) {
        this.menu = menu
    }

    open fun onContentData(data: ContentData?, callback: RecordActionCallback?) {
        // Null data and data without a recording both give STATE_NOT_RECORDED.
        state = if (data?.recording == null) STATE_NOT_RECORDED else STATE_RECORDED
    }

    companion object {
        const val STATE_RECORDED = 1
        /** The data holds no recording (any more). */
        const val STATE_NOT_RECORDED = 4
    }
}

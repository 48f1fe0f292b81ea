/*
 * Presents recording actions for a series: an actions menu is attached when the presenter is
 * built, and once new content data leaves the item not recorded, the screen is closed through back
 * navigation.
 */
package app.recordings.series

import android.app.Activity
import app.navigation.BackNavigationActivity
import com.symerex.client.connect.core.datasources.ContentData
import recording.rule.BaseRecordingPresenter
import recording.rule.RecordActionCallback
import recording.rule.RecordingUIDelegate

class SeriesRecordingsPresenter(private val activity: Activity, recordingUIDelegate: RecordingUIDelegate) : BaseRecordingPresenter() {
    init {
        attachMenu(activity, RecordingActionsMenu(activity, recordingUIDelegate))
    }

    override fun onContentData(data: ContentData?, callback: RecordActionCallback?) {
        super.onContentData(data, callback)
        // The base handling runs first so that state reflects the new data; activities without
        // back navigation stay open.
        if (state == STATE_NOT_RECORDED && activity is BackNavigationActivity) {
            activity.onBackPressed()
        }
    }
}

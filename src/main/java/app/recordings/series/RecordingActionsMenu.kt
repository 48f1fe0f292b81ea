package app.recordings.series

import android.app.Activity
import recording.rule.RecordingUIDelegate

/** The recording actions offered on an activity, carried out through the delegate. */
class RecordingActionsMenu(val activity: Activity, val delegate: RecordingUIDelegate)

/*
 * Defines a public tag taken from the manage recordings container fragment's simple class name.
 */
package app.recordings.series.manage

import com.symerex.client.connect.mobile.recordings.screens.ManageRecordingsContainerFragment

val TAG: String = ManageRecordingsContainerFragment::class.java.simpleName

/*
 * Keeps a file-private tag equal to the series recordings list activity's simple class name.
 */
package app.recordings.series

import com.symerex.client.connect.mobile.recordings.SeriesRecordingsListActivity

private val LIST_TAG: String = SeriesRecordingsListActivity::class.java.simpleName

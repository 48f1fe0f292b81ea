/*
 * Exposes a module-internal tag equal to the presenter's simple class name.
 */
package app.recordings.series

internal val TAG: String = SeriesRecordingsPresenter::class.java.simpleName

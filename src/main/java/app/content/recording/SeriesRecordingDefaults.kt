/*
 * A mutable series recording id counter that starts at one.
 */
package app.content.recording

@Suppress("SpellCheckingInspection", "unused")
object SeriesRecordingDefaults
{
    private const val INITIAL_SERIES_RECORDING_ID = 1

    var nextId = INITIAL_SERIES_RECORDING_ID
}

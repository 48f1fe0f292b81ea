/*
 * Time offsets, an unknown end time of zero and the counter that RecordingBuilder advances to
 * number each recording.
 */
package app.content.recording

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate", "SameParameterValue", "unused")
object RecordingDefaults
{
   const val INITIAL_RECORDING_ID = 1
   const val JUST_INITIATED_OFFSET_SECONDS = 15
   const val ONGOING_OFFSET_SECONDS = 500
   const val UNKNOWN_END_TIME_SECONDS = 0L

   var nextId = INITIAL_RECORDING_ID
}

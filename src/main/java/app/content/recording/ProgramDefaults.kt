/*
 * Fixed second offsets and a default program duration, plus a mutable program id counter that
 * starts at INITIAL_PROGRAM_ID for callers to advance.
 */
package app.content.recording

@Suppress("SpellCheckingInspection", "MemberVisibilityCanBePrivate", "SameParameterValue", "unused")
object ProgramDefaults
{
    const val PAST_SECONDS_OFFSET = 100
    const val FUTURE_SECONDS_OFFSET = 1000
    const val START_SECONDS_OFFSET = FUTURE_SECONDS_OFFSET

    const val DEFAULT_PROGRAM_DURATION_SECONDS = 5000L
    const val INITIAL_PROGRAM_ID = 1

    var nextProgramId = INITIAL_PROGRAM_ID
}

/*
 * Runs one profiled sequence with a single task twice, first with the profiler off and then with
 * it on. It checks what is logged under the SequenceProfiler tag each time.
 */
package app.sequence.profiler

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SequenceProfilerTest {
    private fun profile() {
        SequenceProfiler.logSequencerStart()
        SequenceProfiler.logTaskStart("loadProfile")
        SequenceProfiler.logTaskEnd("loadProfile")
        SequenceProfiler.logSequencerEnd()
    }

    @Test
    fun logsTaskTimingsOnlyWhileSwitchedOn() {
        profile()
        assertTrue(ShadowLog.getLogsForTag("SequenceProfiler").isEmpty())
        // profilerEnabled is a global switch on the object, so the finally block turns it off
        // again even if profiling throws.
        SequenceProfiler.profilerEnabled = true
        try {
            profile()
        } finally {
            SequenceProfiler.profilerEnabled = false
        }
        val table = ShadowLog.getLogsForTag("SequenceProfiler").last().msg
        // The last message logged must contain a row with the task name followed by three
        // tab-separated integers.
        assertTrue(table, Regex("\nloadProfile(\t\\d+){3}\n").containsMatchIn(table))
    }
}

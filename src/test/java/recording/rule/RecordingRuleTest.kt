/*
 * Checks how RecordingRule is built from SeriesRecording entries, along with its equality and hash
 * code. It also checks that entries with different series ids are rejected and that copy does not
 * share the channel list.
 */
package recording.rule

import com.symerex.client.rest.data.SeriesRecording
import org.junit.Assert.*
import org.junit.Test

class RecordingRuleTest {
    private fun series(channel: String, postRoll: String = "", reruns: Boolean = false, id: String = "s1") =
        SeriesRecording().apply {
            series_id = id; channel_id = channel; post_roll_duration = postRoll; allow_repeat_recording = reruns
        }

    @Test
    fun ruleFromSeriesRecordings() {
        // Two entries of series s1 combine into a rule with repeats true and post-roll 30, with
        // channels listed c2 then c1. A single entry with the default post-roll gives repeats
        // false and 0.
        val rule = RecordingRule(listOf(series("c1"), series("c2", "30", true)))
        assertEquals(RecordingRule("s1", true, 30, listOf("c2", "c1")), rule)
        assertEquals(RecordingRule("s1", true, 30, listOf("c2", "c1")).hashCode(), rule.hashCode())
        assertEquals(RecordingRule("s1", false, 0, listOf("c3")), RecordingRule(series("c3")))
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherSeriesIdThrows() {
        RecordingRule(listOf(series("c1"), series("c2", id = "s2")))
    }

    @Test
    fun copyIsIndependent() {
        val rule = RecordingRule("s1", true, 30, listOf("c1"))
        val copy = rule.copy()
        assertEquals(rule, copy)
        // Changing the copy's channel list and post-roll leaves the original at c1 and 30.
        copy.channelIds.add("c2")
        copy.postRollDuration = 5
        assertEquals(setOf("c1"), rule.channelIds)
        assertEquals(30, rule.postRollDuration)
    }
}

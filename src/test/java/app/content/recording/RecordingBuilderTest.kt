/*
 * Checks what RecordingBuilder copies from a program, the status and times that each status setter
 * writes, and that buildContent wraps the same recording that build returns.
 */
package app.content.recording

import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.*
import org.junit.Assert.*
import org.junit.Test
import util.holder.DateTimeUtil

class RecordingBuilderTest {
    private val program = ProgramData().apply {
        id = "p1"; series_id = "s1"; shared_ref_id = "sh1"; channel_id = "c1"
        start_time = 100; end_time = 200; category = listOf("news")
    }

    private fun Recording.fields() =
        listOf(recording_status, start_time, end_time, recording_start_time, recording_end_time)

    @Test
    fun recordingOfProgramBuildsContent() {
        // Ids come from a shared counter, so this build gets rec_next and the next builder's build
        // gets rec_next+1.
        val next = RecordingDefaults.nextId
        val builder = RecordingBuilder().forProgram(ContentData(programData = program)).setCompleted()
        val recording = builder.build()
        assertEquals("rec_${next + 1}", RecordingBuilder().build().id)
        assertEquals(listOf("rec_$next", "p1", "s1", "sh1", "c1", listOf("news")),
            recording.run { listOf(id, program_id, series_id, shared_ref_id, channel_id, category) })
        // Completed copies the program's 100 to 200 slot into both the scheduled times and the
        // recording times.
        assertEquals(listOf("completed", 100L, 200L, 100L, 200L), recording.fields())
        val content = builder.buildContent()
        assertSame(recording, content.recording)
        assertSame(program, content.programData)
        // The content takes the recording's id and the program's shared ref id.
        assertEquals(listOf("rec_$next", "sh1"), listOf(content.id, content.sharedId))
    }

    @Test
    fun statusSetters() {
        val now = DateTimeUtil.currentTimeSeconds
        val max = Long.MAX_VALUE
        // Without a program, ongoing spans now-500 to now+500. With a program, it keeps 100 to 200
        // but still marks the recording as started 500 seconds ago. Scheduled with no times gives
        // Long.MAX_VALUE.
        val cases = mapOf(
            RecordingBuilder().setJustInitiated() to listOf("ongoing", 0L, 0L, now - 15, 0L),
            RecordingBuilder().setOnGoing() to listOf("ongoing", now - 500, now + 500, now - 500, 0L),
            RecordingBuilder(program).setOnGoing() to listOf("ongoing", 100L, 200L, now - 500, 0L),
            RecordingBuilder().setScheduled() to listOf("scheduled", max, max, 0L, 0L),
            RecordingBuilder().setScheduled(5, 6) to listOf("scheduled", 5L, 6L, 0L, 0L),
            RecordingBuilder().setError() to listOf("error", 0L, 0L, 0L, 0L),
            RecordingBuilder().setPartial() to listOf("partial", 0L, 0L, 0L, 0L),
            RecordingBuilder().setCompleted() to listOf("completed", 0L, 0L, 0L, 0L))
        // If the second ticked while the cases were built, the now-based expectations no longer
        // hold, so the test starts over with a new clock reading.
        if (DateTimeUtil.currentTimeSeconds != now) return statusSetters()
        for ((builder, expected) in cases) assertEquals(expected, builder.build().fields())
        val plain = RecordingBuilder()
        assertSame(plain.build(), plain.buildContent().recording)
    }
}

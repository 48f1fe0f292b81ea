/*
 * Assembles a Recording through chained setters that each change one shared Recording instance and
 * return the builder. Construction takes a sequential id from RecordingDefaults, and an optional
 * program supplies its channel, series and air times. Status setters then set the status and the
 * recording times relative to the current clock. Later calls overwrite earlier ones, so call order
 * decides the final fields; build returns the same instance each time, and buildContent wraps it
 * as ContentData.
 */
package app.content.recording

import app.cache.fallback.ContentDataFactory
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ProgramData
import com.symerex.client.rest.data.Recording
import util.holder.DateTimeUtil

/**
 * Builds Individual Recording.
 */
@Suppress("SpellCheckingInspection")
class RecordingBuilder(private var program: ProgramData? = null)
{
   private val recording = Recording()

   fun forProgram(program: ContentData): RecordingBuilder
   {
      return forProgram(program.programData)
   }

   /*
    * Init
    */

   init
   {
      // Each new recording takes the next sequential id
      recording.id = "rec_" + RecordingDefaults.nextId++
      recording.program_id = "program_" + recording.id

      // Without a program, program_id stays derived from the id, such as "program_rec_3"; with a
      // program, forProgram replaces it with the program's own id.
      program?.let {
         forProgram(it)
      }
   }

   fun build(): Recording
   {
      return recording
   }

   fun buildContent(): ContentData
   {
      return if (program != null)
         // The !! is needed because a mutable property cannot be smart cast after the null check.
         ContentDataFactory.fromIndividualRecording(recording, program!!)
      else
         ContentDataFactory.fromIndividualRecording(recording)
   }

   fun forProgram(program: ProgramData): RecordingBuilder
   {
      this.program = program
      recording.program_id = program.id
      recording.series_id = program.series_id
      recording.shared_ref_id = program.shared_ref_id
      recording.channel_id = program.channel_id
      recording.start_time = program.start_time
      recording.end_time = program.end_time
      // The categories are copied into a new list so that setAsEpisode and setAsMovie add tags
      // without changing the program's own list.
      recording.category = ArrayList(program.category)

      return this
   }

   fun setAsEpisode(): RecordingBuilder
   {
      recording.category.add("tv")
      return this
   }

   fun setAsMovie(): RecordingBuilder
   {
      recording.category.add("movies")
      return this
   }

   fun setCompleted(): RecordingBuilder
   {
      // The recording times match the air times only when a program was set; otherwise they keep
      // their earlier values.
      program?.also {
         recording.recording_start_time = it.start_time
         recording.recording_end_time = it.end_time
      }

      return setStatus("completed")
   }

   fun setError(): RecordingBuilder
   {
      return setStatus("error")
   }

   fun setJustInitiated(): RecordingBuilder
   {
      val currentTimeSeconds = DateTimeUtil.currentTimeSeconds
      // The recording began 15 seconds ago, and an end time of zero marks it as not yet known.
      recording.recording_start_time = currentTimeSeconds - RecordingDefaults.JUST_INITIATED_OFFSET_SECONDS
      recording.recording_end_time = RecordingDefaults.UNKNOWN_END_TIME_SECONDS

      return setStatus("ongoing")
   }

   fun setOnGoing(): RecordingBuilder
   {
      val currentTimeSeconds = DateTimeUtil.currentTimeSeconds
      recording.recording_start_time = currentTimeSeconds - RecordingDefaults.ONGOING_OFFSET_SECONDS
      recording.recording_end_time = RecordingDefaults.UNKNOWN_END_TIME_SECONDS

      // No program supplied air times, so this builds a window centred on now: at now 10000, start
      // is 9500 and end is 10500.
      if (recording.start_time == 0L)
      {
         recording.start_time = recording.recording_start_time
         recording.end_time = currentTimeSeconds + RecordingDefaults.ONGOING_OFFSET_SECONDS
      }

      return setStatus("ongoing")
   }

   fun setPartial(): RecordingBuilder
   {
      return setStatus("partial")
   }

   fun setPostRoll(durationSeconds: Int): RecordingBuilder
   {
      // Stored as text, so 60 becomes "60".
      recording.post_roll_duration = durationSeconds.toString()
      return this
   }

   //Scheduled

   @Suppress("MemberVisibilityCanBePrivate")
   fun setScheduled(
      start_time: Long = Long.MAX_VALUE,
      end_time: Long = Long.MAX_VALUE
   ): RecordingBuilder
   {
      // The Long.MAX_VALUE defaults put the air times in the far future when no times are given.
      recording.start_time = start_time
      recording.end_time = end_time
      return setStatus("scheduled")
   }

   fun setStatus(status: String): RecordingBuilder
   {
      recording.recording_status = status
      return this
   }

   fun withExpiryDate(expiry_time: Long): RecordingBuilder
   {
      recording.expiry_time = expiry_time
      return this
   }

   fun withId(recordingId: String): RecordingBuilder
   {
      // Replaces the generated id, but the counter has already advanced, and a program_id derived
      // from the old id is kept.
      recording.id = recordingId
      return this
   }

   fun withProgram(program: ProgramData): RecordingBuilder
   {
      this.program = program
      return forProgram(program)
   }

   fun withSharedId(sharedId: String): RecordingBuilder
   {
      recording.shared_ref_id = sharedId
      return this
   }
}

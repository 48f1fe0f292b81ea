package app.cache.fallback

import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ProgramData
import com.symerex.client.rest.data.Recording

object ContentDataFactory {
    const val REF_TYPE_RECORDING = "Recording"

    /**
     * Content of one recording; the program, when given, becomes its programData.
     */
    fun fromIndividualRecording(recording: Recording, program: ProgramData? = null): ContentData =
        ContentData(
            id = recording.id,
            refType = REF_TYPE_RECORDING,
            sharedId = recording.shared_ref_id,
            programData = program ?: ProgramData(),
            recording = recording
        )
}

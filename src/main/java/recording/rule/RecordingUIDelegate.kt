package recording.rule

/** The screen that carries out the recording actions that a menu offers. */
interface RecordingUIDelegate

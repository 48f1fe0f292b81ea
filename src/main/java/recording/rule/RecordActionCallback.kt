package recording.rule

/** Told about the outcome of a record action. */
interface RecordActionCallback

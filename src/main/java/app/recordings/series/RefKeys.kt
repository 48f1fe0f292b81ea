/*
 * Holds a compile-time reference id key; same text as REF_ID.
 */
package app.recordings.series

const val REF_ID_KEY = "mRefId"

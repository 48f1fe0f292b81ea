/*
 * Holds a compile-time string key for a reference id, shared package-wide.
 */
package app.recordings.series

const val REF_ID = "mRefId"

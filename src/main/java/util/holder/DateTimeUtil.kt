/*
 * Gives wall-clock time in whole seconds, with the milliseconds dropped, and an expiry test
 * against that time.
 */
package util.holder

object DateTimeUtil {
    val currentTimeSeconds: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * Expired once timestamp + duration is reached: stamped at 1000 with 3600 seconds expires at 4600.
     */
    fun isExpired(timestampSecs: Long, durationSecs: Long): Boolean =
        timestampSecs + durationSecs <= currentTimeSeconds
}

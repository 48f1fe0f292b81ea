package app.sequence.profiler

import android.util.Log

/**
 * Class to determine and log to the Logcat timings of tasks in [Sequencer] for profiling,
 * optimization and debugging purposes
 *
 */
object SequenceProfiler {

    /**
     * Keyed by profilerName; calls that omit the name use DEFAULT.
     */
    private val profilers = mutableMapOf<String, Sequencer>()

    var profilerEnabled: Boolean = false

    /**
     * Profiling runs only while [profilerEnabled] is set.
     */
    val enabled: Boolean get() = profilerEnabled

    /**
     * Sequencer profiler main class, to create timings table and output it to the logcat.
     */
    private class Sequencer {

        private val tasksTable = mutableListOf<TaskEntry>()
        private var startTimestamp: Long = 0

        private var currentLevel = 0

        private val taskLevel = hashMapOf<String, Int>()
        private val taskTime = hashMapOf<String, Long>()
        private var stringBuilder = StringBuilder()

        /**
         * Task internal data class to represent each of the tasks timings and output it
         * to String
         */
        private class TaskEntry(val taskName: String, sTime: Long, eTime: Long, startTimestamp: Long) {

            // Times are relative to the sequencer start: with startTimestamp 1000, sTime 1500 and
            // eTime 1800 this gives start 500, end 800 and duration 300 ms.
            val startTime = sTime - startTimestamp
            val endTime = eTime - startTimestamp
            val duration = eTime - sTime

            override fun toString(): String = taskName + "\t" + startTime + "\t" + endTime + "\t" + duration
        }

        /**
         * Start [Sequencer] profiling and columns list
         */
        @Synchronized
        fun logSequencerStart() {
            // While enabled is false every method returns here, so no timestamps are taken and
            // nothing is logged.
            if (!enabled) return

            startTimestamp = System.currentTimeMillis()
            // Top-level tasks sit at level 1 and get one PREFIX, and each nested start adds one
            // more, so level 3 prints "| | | ".
            currentLevel = 1

            // Only the text buffer is reset here; the task maps and table are emptied at the end
            // of a run instead.
            stringBuilder = StringBuilder().endLine().append("== Sequencer started ==").endLine()
        }

        /**
         * Output the whole profiling information to logcat and clear all structures
         */
        @Synchronized
        fun logSequencerEnd() {
            if (!enabled) return

            Log.w(TAG, "Sequencer profiling information. Legend:\n" +
                    "Timestamp - time mark from the sequencer start moment (0ms) showing when specific task has started.\n" +
                    "Run time - total run time of a specific task.\n" +
                    "Tasks can run in parallel - then extra | delimiter is added in front")

            val total = System.currentTimeMillis() - startTimestamp
            val builder = stringBuilder.append("Total sequencer run time: ")
                    .append(total.toString() + "ms").endLine()
                    .append("== Sequencer finished ==").endLine()
            Log.w(TAG, builder.toString())

            // Order tasks by the moment they started execution
            tasksTable.sortWith(Comparator { first, second -> first.startTime.compareTo(second.startTime) })

            // Rows follow the sorted order, and tasks that started in the same millisecond keep
            // the order they ended in because sortWith is stable.
            StringBuilder().append("Sequencer table view. Copy to Excel for better view").endLine()
                    .append("↓↓↓↓↓↓↓↓ Hold Alt (Option on Mac) to select and copy below part without preceding whitespaces ↓↓↓↓↓↓↓↓").endLine()
                    .append("Task Name").appendTab().append("Start time").appendTab().append("End Time").appendTab().append("Duration").endLine().run {
                        tasksTable.forEach {
                            append(it).endLine()
                        }
                        // The two trailing tabs pad the total row to the four tab-separated
                        // columns used by the header and TaskEntry.toString.
                        append("Total time").appendTab().append(total).appendTab().appendTab().endLine()
                    }
                    .append("↑↑↑↑↑↑↑↑ Copy everything above ↑↑↑↑↑↑↑↑").run {
                        Log.w(TAG, this.toString())
                    }

            // Clearing here lets the same Sequencer instance be started again under the same
            // profiler name.
            taskLevel.clear()
            taskTime.clear()
            tasksTable.clear()
        }

        /**
         * Add the next task logging and increase the tabulation in logs
         *
         * @param task name of the task to show in logs
         */
        @Synchronized
        fun logTaskStart(task: String) {
            if (!enabled) return

            // Both maps are keyed by task name, so starting the same name again before it ends
            // overwrites its level and start time, and the later end uses the newer values.
            taskLevel[task] = currentLevel
            val time = System.currentTimeMillis()
            taskTime[task] = time
            stringBuilder.appendIndent(currentLevel).appendTaskStart(task, time - startTimestamp)
            currentLevel++
        }

        /**
         * Mark the end of the task in logs and it's duration and decrease the tabulation in logs
         * Moves task to [tasksTable] to show up in the sorted list at the end
         *
         * @param task name of the task to show in logs
         */
        @Synchronized
        fun logTaskEnd(task: String) {
            if (!enabled) return

            // A name that was never started falls back to level 0, so no indent, and to a start
            // time of 0L.
            stringBuilder.appendIndent(taskLevel[task] ?: 0)
            val sTime = taskTime[task] ?: 0L
            val eTime = System.currentTimeMillis()
            stringBuilder.appendTaskEnd(task, sTime, eTime)
            tasksTable.add(TaskEntry(taskName = task, sTime = sTime, eTime = eTime, startTimestamp = startTimestamp))
            // The level is decremented once per end call rather than restored from taskLevel, so
            // ends that come out of order change the indent of later starts.
            currentLevel--
        }

        /**
         * Mark the end of the task in logs and it's duration after exception handling
         *
         * @param task name of the task to show in logs
         */
        @Synchronized
        fun logTaskError(task: String) {
            if (!enabled) return

            stringBuilder.appendIndent(taskLevel[task] ?: 0)
            val sTime = taskTime[task] ?: 0L
            val eTime = System.currentTimeMillis()
            stringBuilder.appendTaskEnd(task, sTime, eTime)
            tasksTable.add(TaskEntry(taskName = task, sTime = sTime, eTime = eTime, startTimestamp = startTimestamp))
            // This does the same bookkeeping as logTaskEnd, so a task that failed shows up as an
            // ordinary finished row.
            currentLevel--
        }

        /**
         * Add the prefix in log for task base on it's execution level
         *
         * @param level execution level in the thread hierarchy
         */
        @Synchronized
        private fun StringBuilder.appendIndent(level: Int): StringBuilder {
            for (i in 0 until level) {
                append(PREFIX)
            }
            return this
        }

        /**
         * Add the prefix in log for task base when it starts execution
         *
         * @param taskName name of the task to show in logs
         * @param startTime task start timestamp
         */
        private fun StringBuilder.appendTaskStart(taskName: String, startTime: Long): StringBuilder {
            append(BEGIN_PREFIX).append(taskName).append(" started. Timestamp: ").append(startTime).append("ms")
            return endLine()
        }

        /**
         * Add the prefix in log for task base when it ends execution
         *
         * @param taskName name of the task to show in logs
         * @param sTime task start timestamp
         * @param eTime task end timestamp
         */
        private fun StringBuilder.appendTaskEnd(taskName: String, sTime: Long, eTime: Long): StringBuilder {
            append(END_PREFIX).append(taskName).append(" ended. Run time: ").append(eTime - sTime).append("ms")
            return endLine()
        }

        /**
         * Add the line skip after each task start or end logging
         */
        private fun StringBuilder.endLine(): StringBuilder {
            append(NEW_LINE)
            return this
        }

        /**
         * Add the tabulation to the output
         */
        private fun StringBuilder.appendTab(): StringBuilder {
            append(TAB)
            return this
        }
    }

    /**
     * Will start tracking Sequencer run with name [profilerName] and log start value in the table.
     *
     * @param profilerName name of the current sequencer run
     */
    @JvmOverloads
    @JvmStatic
    fun logSequencerStart(profilerName: String = DEFAULT) {
        if (!enabled) return

        // There is one Sequencer per profiler name. It is created on the first start and kept in
        // the map after the run ends.
        if (profilers.containsKey(profilerName).not()) {
            profilers[profilerName] = Sequencer()
        }
        profilers[profilerName]?.logSequencerStart()
    }

    /**
     * Will complete tracking Sequencer run with name [profilerName] and log end value in the table.
     *
     * @param profilerName name of the current sequencer run
     */
    @JvmOverloads
    @JvmStatic
    fun logSequencerEnd(profilerName: String = DEFAULT) {
        if (!enabled) return
        profilers[profilerName]?.logSequencerEnd()
    }

    /**
     * Will start tracking execution of task with name [task] and log start value in the table.
     *
     * @param task name of the task to show in logs
     * @param profilerName name of the current sequencer run
     */
    @JvmOverloads
    @JvmStatic
    fun logTaskStart(task: String, profilerName: String = DEFAULT) {
        if (!enabled) return
        // Calls for a profiler name that has had no logSequencerStart yet are dropped by the
        // null-safe call.
        profilers[profilerName]?.logTaskStart(task)
    }

    /**
     * Will complete tracking execution of task with name [task] and log
     * end execution value and overall duration in the table.
     *
     * @param task name of the task to show in logs
     * @param profilerName name of the current sequencer run
     */
    @JvmOverloads
    @JvmStatic
    fun logTaskEnd(task: String, profilerName: String = DEFAULT) {
        if (!enabled) return
        profilers[profilerName]?.logTaskEnd(task)
    }

    /**
     * Will complete tracking execution of task with name [task] and log
     * end execution value and overall duration in the table after exception handling.
     *
     * @param task name of the task to show in logs
     * @param profilerName name of the current sequencer run
     */
    @JvmOverloads
    @JvmStatic
    fun logTaskError(task: String, profilerName: String = DEFAULT) {
        if (!enabled) return
        profilers[profilerName]?.logTaskError(task)
    }

    private const val TAG = "SequenceProfiler"

    private const val PREFIX = "| "
    private const val BEGIN_PREFIX = "+--"
    private const val END_PREFIX = "\\--"
    private const val NEW_LINE = "\n"
    private const val TAB = "\t"
    private const val DEFAULT = "default"
}

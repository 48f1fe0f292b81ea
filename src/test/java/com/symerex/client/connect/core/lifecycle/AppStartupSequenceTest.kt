/*
 * Checks AppStartupSequence, which runs the Completable that a SequenceProvider builds for an
 * activity and tracks a SequenceState. seq injects that Completable and a scheduler provider. By
 * default the provider runs everything immediately on the calling thread, so the state can be
 * asserted without waiting. The tests cover running work off the main thread, replaying completion
 * to later observers, and returning to UNINITIALIZED after an error or cancel. They also cover
 * newSession after completion, and observers that wait through a failed run for the next one.
 */
package com.symerex.client.connect.core.lifecycle

import android.app.Activity
import android.os.Looper.getMainLooper
import app.sequence.provider.SequenceProvider
import app.start.AndroidSchedulerProvider
import app.util.scheduler.SchedulerProvider
import com.symerex.client.connect.core.lifecycle.AppStartupSequence.SequenceState.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import rx.Completable
import rx.schedulers.Schedulers.immediate
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
class AppStartupSequenceTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun seq(c: Completable, s: SchedulerProvider = object : SchedulerProvider {
        override fun mainThreadScheduler() = immediate()
        override fun newThreadScheduler() = immediate()
    }) = AppStartupSequence(object : SequenceProvider { override fun createSequence(activity: Activity) = c }, s)

    @Test
    fun runsOffTheMainThreadThenCompletes() {
        var thread: Thread? = null
        // The Android scheduler provider is used here, so the work really runs on another thread
        // and the result only arrives once the main looper is idled.
        val s = seq(Completable.fromAction { thread = Thread.currentThread() }, AndroidSchedulerProvider)
        val done = s.run(activity).test()
        // Right after run, before the looper has been idled, the sequence reports INITIALIZING.
        assertEquals(INITIALIZING, s.sequenceState)
        // Polls up to 200 times with 10 ms sleeps until completion has been delivered on the main
        // looper.
        for (i in 0 until 200) {
            Shadows.shadowOf(getMainLooper()).idle()
            if (done.completions > 0) break
            Thread.sleep(10)
        }
        done.assertCompleted()
        assertNotSame(getMainLooper().thread, thread)
        // Calling observe after completion still completes once the main looper runs.
        val later = s.observe().test()
        Shadows.shadowOf(getMainLooper()).idle()
        later.assertCompleted()
    }

    @Test
    fun errorCancelAndNewSession() {
        val e = Exception()
        val f = seq(Completable.error(e))
        f.run(activity).test().assertError(e)
        val p = PublishSubject.create<Unit>()
        // A PublishSubject never completes by itself, so this run stays pending until cancel
        // unsubscribes from it.
        val c = seq(p.toCompletable())
        c.run(activity)
        c.cancel()
        // A failed run and a cancelled run both return to UNINITIALIZED, and cancel leaves the
        // subject with no observers.
        assertEquals(listOf(UNINITIALIZED, false, UNINITIALIZED), listOf(f.sequenceState, p.hasObservers(), c.sequenceState))
        val s = seq(Completable.complete())
        s.run(activity)
        s.cancel()
        // Calling cancel after completion keeps the completed state; newSession is what resets it.
        assertTrue(s.isCompleted())
        s.newSession()
        assertEquals(UNINITIALIZED, s.sequenceState)
    }

    @Test
    fun afterAFailureObserversWaitForTheNextRun() {
        val e = Exception()
        val retry = PublishSubject.create<Unit>()
        var next = Completable.error(e)
        // defer rebuilds the source on every run, so reassigning next turns the second run from an
        // error into the pending subject.
        val s = seq(Completable.defer { next })
        s.run(activity).test().assertError(e)
        next = retry.toCompletable()
        val waiting = s.observe().test()
        val rerun = s.run(activity).test()
        // Neither the earlier observer nor the rerun terminates until the subject completes.
        waiting.assertNoTerminalEvent()
        rerun.assertNoTerminalEvent()
        retry.onCompleted()
        waiting.assertCompleted()
        rerun.assertCompleted()
    }
}

package com.symerex.client.connect.core.lifecycle

import android.app.Activity
import app.sequence.profiler.SequenceProfiler
import app.util.scheduler.SchedulerProvider
import app.sequence.provider.SequenceProvider
import rx.Completable
import rx.Subscription
import rx.subjects.PublishSubject

class AppStartupSequence(private val sequenceProvider: SequenceProvider, private val schedulerProvider: SchedulerProvider) {
    private var publishSubject = PublishSubject.create<Unit>()
    /**
     * cache() replays the completion to anyone who subscribes after the run has finished.
     */
    private var cachedSequence = publishSubject.cache().toCompletable()
    private var sequencerSubscription: Subscription? = null

    var sequenceState = SequenceState.UNINITIALIZED
        private set

    enum class SequenceState {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    private fun renewPublishSubject() {
        publishSubject = PublishSubject.create()
        cachedSequence = publishSubject.cache().toCompletable()
    }

    /**
     * cancel an in progress sequence run
     */
    fun cancel() {
        // A completed run stays INITIALIZED when cancelled. Only an unfinished run goes back to
        // UNINITIALIZED.
        if (sequenceState != SequenceState.INITIALIZED) {
            sequenceState = SequenceState.UNINITIALIZED
        }

        sequencerSubscription?.unsubscribe()
        sequencerSubscription = null
    }

    /**
     * Whether the sequence has completed
     */
    fun isCompleted(): Boolean {
        return sequenceState == SequenceState.INITIALIZED
    }

    /**
     * Reset the sequence state
     */
    fun newSession() {
        cancel()
        sequenceState = SequenceState.UNINITIALIZED
    }

    /**
     * Returns a completable that completes when the current sequence run completes.
     */
    fun observe(): Completable {
        // After a run finishes, the subject has already been renewed and will not complete until a
        // later run. So callers get an already-completed Completable instead.
        val sequenceResult = if (sequenceState == SequenceState.INITIALIZED)
            Completable.complete()
        else
            cachedSequence

        return sequenceResult
                .observeOn(schedulerProvider.mainThreadScheduler())
    }

    /**
     * Run the created sequence action.
     * @return A completable that completes when the sequence action has completed.
     */
    fun run(activity: Activity): Completable {
        if (sequenceState != SequenceState.INITIALIZED) {
            sequenceState = SequenceState.INITIALIZING
        }

        SequenceProfiler.logSequencerStart()
        // Taken before the run starts, so a run that ends at once still reaches this caller
        // after the subject has been renewed.
        val sequenceResult = observe()
        // The pre-action, the provider's sequence and the post-action run in order on a new
        // thread. The result callbacks, and so the state changes, happen on the main thread.
        sequencerSubscription = Completable.fromAction(PreSequenceAction(activity) )
            .andThen(sequenceProvider.createSequence(activity))
            .andThen(Completable.fromAction(PostSequenceAction(activity)))
            .subscribeOn(schedulerProvider.newThreadScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({
                SequenceProfiler.logSequencerEnd()
                sequenceState = SequenceState.INITIALIZED
                // Complete the current subject first, then renew it, so the next run has a fresh
                // subject.
                publishSubject.onCompleted()
                renewPublishSubject()
            }, { e ->
                sequenceState = SequenceState.UNINITIALIZED
                cancel()
                publishSubject.onError(e)
                renewPublishSubject()
            })

        return sequenceResult
    }
}

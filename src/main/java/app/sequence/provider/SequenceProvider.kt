package app.sequence.provider

import android.app.Activity
import rx.Completable

/**
 * Gives the start-up work that AppStartupSequence runs between its pre- and post-action.
 */
interface SequenceProvider {
    fun createSequence(activity: Activity): Completable
}

package app.util.scheduler

import rx.Scheduler

interface SchedulerProvider {
    fun mainThreadScheduler(): Scheduler

    fun newThreadScheduler(): Scheduler
}

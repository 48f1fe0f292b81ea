package app.start

import app.util.scheduler.SchedulerProvider
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object AndroidSchedulerProvider : SchedulerProvider {
    override fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun newThreadScheduler(): Scheduler = Schedulers.newThread()
}

/*
 * Four RxJava Schedulers, created once when the class initializes: the Android main thread, two
 * separate four-thread pools for API calls and uploads, and one over getIoExecutor(). ioScheduler
 * captures whatever debugEnabled selects at that moment.
 */
package app.concurrent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitSchedulers {

    public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    public static final Scheduler apiScheduler = Schedulers.from(AppExecutors.newFixedPool("retrofit-api-thread", 4));
    public static final Scheduler ioScheduler = Schedulers.from(AppExecutors.getIoExecutor());
    public static final Scheduler uploadScheduler = Schedulers.from(AppExecutors.newFixedPool("retrofit-upload-thread", 4));

}

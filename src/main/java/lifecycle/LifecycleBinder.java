/*
 * Ties a Releasable to an Activity or Fragment lifecycle stream. The stream is composed with
 * RxLifecycle's bindUntilEvent on DESTROY, so it completes at that event, and the completion
 * action calls release with the same stream. Events and errors go to empty consumers, so only
 * completion triggers release.
 */
package lifecycle;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import com.trello.rxlifecycle3.RxLifecycle;

public final class LifecycleBinder {

    // 绑定Activity生命周期，Activity销毁时，释放对象
    public static void bindActivityRelease(Releasable releasable, Observable component) {
        component.compose(RxLifecycle.bindUntilEvent(component, ActivityEvent.DESTROY))
                .subscribe(Functions.emptyConsumer(),
                        Functions.emptyConsumer(),
                        () -> releaseFromActivity(releasable, component));
    }

    // 绑定Fragment生命周期，在Fragment销毁时释放对象
    public static void bindFragmentRelease(Releasable releasable, Observable component) {
        component.compose(RxLifecycle.bindUntilEvent(component, FragmentEvent.DESTROY))
                .subscribe(Functions.emptyConsumer(),
                        Functions.emptyConsumer(),
                        () -> releaseFromFragment(releasable, component));
    }

    /**
     * Declared to throw Exception so it can be called from the RxJava completion Action, whose run
     * method may throw.
     */
    public static void releaseFromActivity(Releasable releasable, Observable component) throws Exception {
        releasable.release(component);
    }

    public static void releaseFromFragment(Releasable releasable, Observable component) throws Exception {
        releasable.release(component);
    }
}

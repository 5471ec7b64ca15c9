package app.rx;

import app.permission.result.PermissionResult;

import io.reactivex.Observable;

/**
 * A permission result that is known without asking.
 */
public final class PermissionResults {
    private PermissionResults() {
    }

    public static Observable<PermissionResult> of(String name, boolean granted) {
        return Observable.just(new PermissionResult(name, granted));
    }
}

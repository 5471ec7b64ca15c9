/*
 * Checks each runtime permission first and, if it is already granted, emits the result at once.
 * Otherwise a tagless-UI fragment added to the activity asks the system and holds one
 * PublishSubject per pending permission. When the fragment gets the system's answer, it completes
 * the matching subject with the grant state and the rationale flag. Repeated calls for a
 * permission still being asked return the same subject, so the system is asked only once for it.
 */
package app.rxpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.permission.PermissionUtils;
import app.permission.result.PermissionResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions through a headless fragment and emits one result per permission.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    /**
     * Every request uses this one code, and results are matched by permission name rather than by
     * code.
     */
    private static final int REQUEST_CODE = 42;

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<PermissionResult> request(String permission) {
        if (PermissionUtils.hasPermission(activity, permission)) {
            return Observable.just(new PermissionResult(permission, true));
        }
        RequestFragment fragment = getFragment();
        // A subject is present only while a request for this permission is pending. A
        // PublishSubject gives nothing to a subscriber that arrives after the result is emitted.
        PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
        if (subject == null) {
            subject = PublishSubject.create();
            fragment.subjects.put(permission, subject);
            fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
        return subject;
    }

    private RequestFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions in request() runs
        // on an added fragment.
        manager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            for (int i = 0; i < permissions.length; i++) {
                // Removing the subject means a later request() for the same permission asks the
                // system again.
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    // A missing entry, as when the request is interrupted and grantResults is
                    // empty, counts as denied.
                    boolean granted = grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    subject.onNext(new PermissionResult(permissions[i], granted,
                            PermissionUtils.shouldShowRationale(getActivity(), permissions[i])));
                    subject.onComplete();
                }
            }
        }
    }
}

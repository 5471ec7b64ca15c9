/*
 * Narrows fragment lifecycle callbacks to a single fragment and fans each one out to a list of
 * listeners. An instance is registered as a FragmentLifecycleCallbacks. Every overridden callback
 * first compares the reported fragment with the stored one by reference and returns if they
 * differ. Otherwise it forwards the same arguments to each listener in list order. The list starts
 * empty and is public, so callers add listeners to it directly; nothing here removes them.
 */
package app.util7;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class FragmentLifecycleDispatcher extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Matched with ==, so another instance of the same fragment class, even one recreated after a
     * configuration change, is ignored.
     */
    public final Fragment fragment;
    /**
     * A plain ArrayList without locking; listeners must not be added or removed from inside a
     * callback, since the for-each loops would then throw ConcurrentModificationException.
     */
    public final List<FragmentManager.FragmentLifecycleCallbacks> listeners;

    public FragmentLifecycleDispatcher(Fragment fragment) {
        this.fragment = fragment;
        this.listeners = new ArrayList<FragmentManager.FragmentLifecycleCallbacks>();
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Events for any other fragment the manager reports stop here and reach no listener.
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentViewDestroyed(fm, f);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        // The view and saved state pass through unchanged; savedInstanceState is null when the
        // fragment is created fresh rather than restored.
        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentStopped(fm, f);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentStarted(fm, f);
        }
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        if (f != fragment) {
            return;
        }

        // All listeners write into the same outState Bundle in list order, so a later listener
        // that uses an earlier one's key overwrites its value.
        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentSaveInstanceState(fm, f, outState);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentResumed(fm, f);
        }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentPreAttached(fm, f, context);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentPaused(fm, f);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentDetached(fm, f);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        // The dispatcher keeps its fragment reference and listeners after this; it does not
        // unregister itself.
        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentDestroyed(fm, f);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentCreated(fm, f, savedInstanceState);
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentAttached(fm, f, context);
        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.onFragmentActivityCreated(fm, f, savedInstanceState);
        }
    }

}

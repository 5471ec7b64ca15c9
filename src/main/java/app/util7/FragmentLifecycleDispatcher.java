package app.util7;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This is registered once with a FragmentManager and relays callbacks only for the fragment given
 * at construction. Callbacks about any other fragment are dropped.
 */
public final class FragmentLifecycleDispatcher extends FragmentManager.FragmentLifecycleCallbacks {
    public final Fragment fragment;
    /**
     * This is a plain, unsynchronized ArrayList. Adding or removing a listener from inside a
     * forwarded callback throws ConcurrentModificationException, because the list is being
     * iterated.
     */
    public final List<FragmentManager.FragmentLifecycleCallbacks> listeners;

    public FragmentLifecycleDispatcher(Fragment fragment) {
        this.fragment = fragment;
        this.listeners = new ArrayList<FragmentManager.FragmentLifecycleCallbacks>();
    }

    @Override
    public void m(FragmentManager fm, Fragment f) {
        // The check uses identity, not equals. Another Fragment instance is ignored even if it has
        // the same tag or id.
        if (f != fragment) {
            return;
        }

        // Listeners are called in insertion order with the arguments unchanged. An exception from
        // one listener stops the rest from being called.
        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.m(fm, f);
        }
    }

    @Override
    public void l(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.l(fm, f, v, savedInstanceState);
        }
    }

    @Override
    public void k(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.k(fm, f);
        }
    }

    @Override
    public void j(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.j(fm, f);
        }
    }

    @Override
    public void i(FragmentManager fm, Fragment f, Bundle outState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.i(fm, f, outState);
        }
    }

    @Override
    public void h(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.h(fm, f);
        }
    }

    @Override
    public void g(FragmentManager fm, Fragment f, Context context) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.g(fm, f, context);
        }
    }

    @Override
    public void f(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.f(fm, f);
        }
    }

    @Override
    public void e(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.e(fm, f);
        }
    }

    @Override
    public void d(FragmentManager fm, Fragment f) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.d(fm, f);
        }
    }

    @Override
    public void c(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.c(fm, f, savedInstanceState);
        }
    }

    @Override
    public void b(FragmentManager fm, Fragment f, Context context) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.b(fm, f, context);
        }
    }

    @Override
    public void a(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != fragment) {
            return;
        }

        for (FragmentManager.FragmentLifecycleCallbacks l : listeners) {
            l.a(fm, f, savedInstanceState);
        }
    }

}

/*
 * Forwards each change notification to every registered listener, stored in a HashSet, so a
 * listener registered twice is called once and call order is unspecified.
 */
package com.smile.gifmaker.mvps.recycler.data;

import com.velbeno.utility.AppConstants;

import java.util.HashSet;
import java.util.Set;

import app.util5.DebugFlags;

public final class ListenerMidiator implements DataSourceChangedListener, DataSourceChangedListener.ListenerHolder {
    private Set<DataSourceChangedListener> mListeners = new HashSet<>();

    @Override
    public void onDataChanged(boolean isAlter) {
        for (DataSourceChangedListener l : mListeners) {
            try {
                l.onDataChanged(isAlter);
            } catch (Exception e) {
                if (DebugFlags.enabled) {
                    throw e;
                }
                int flag = AppConstants.FLAG;
            }
        }
    }

    @Override
    public void registerDataChangedListener(DataSourceChangedListener l) {
        mListeners.add(l);
    }

    @Override
    public void unregisterDataChangedListener(DataSourceChangedListener l) {
        mListeners.remove(l);
    }

}

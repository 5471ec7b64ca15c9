/*
 * Tracks the camera's lifecycle state and checks each transition against the states it is expected
 * to come from. It reports each change to an error callback and runs queued tasks keyed by the
 * state just entered. setState holds the object lock only while it checks and swaps the state. The
 * callback and the deferred tasks run outside that lock, and the task map is guarded by its own
 * lock.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraController.CameraErrorCallback;
import com.kwai.camerasdk.videoCapture.CameraController.CameraState;

import java.util.HashMap;
import java.util.List;

public class CameraStateHolder {

    /**
     * Work to run once the holder enters a given state; setState takes queued tasks for the new
     * state and executes them in order.
     */
    public interface DeferredTask {
        void execute();
    }

    public final CameraErrorCallback listener;
    public CameraState currentState;
    public long stateTimestamp;
    /**
     * Per-state task queues; setState removes tasks from the front of the list while synchronized
     * on this map, so code that adds tasks has to lock the same map.
     */
    public HashMap<CameraState, List<DeferredTask>> deferredTasks;

    public CameraStateHolder(CameraErrorCallback listener) {
        deferredTasks = new HashMap<>();
        currentState = CameraState.IdleState;
        stateTimestamp = System.currentTimeMillis();
        this.listener = listener;
    }

    /**
     * This check only logs an error when the current state is none of the given states; it neither
     * throws nor stops the transition. It is not synchronized itself, and setState calls it while
     * holding the object lock.
     */
    public final void assertCurrentState(CameraState... states) {
        boolean found = false;
        for (CameraState state : states) {
            if (currentState.equals(state)) {
                found = true;
                break;
            }
        }

        if (!found) {
            // This joins the expected states with " || ". For example, moving to PreviewState from
            // IdleState logs "assertStates = OpeningState || RecordingState || CapturingState".
            StringBuilder stateStr = new StringBuilder();
            for (CameraState state : states) {
                if (stateStr.length() > 0) {
                    stateStr.append(" || ");
                }
                stateStr.append(state);
            }
            Log.e("CameraStateHolder", "error assertCurrentState : currentState = " + currentState + " assertStates = " + stateStr.toString());
        }
    }

    public synchronized CameraState getCurrentState() {
        return currentState;
    }

    /**
     * These are the same three states that ClosingState expects as its predecessor.
     */
    public synchronized boolean isActive() {
        return currentState == CameraState.PreviewState ||
                currentState == CameraState.RecordingState ||
                currentState == CameraState.CapturingState;
    }

    public synchronized boolean isClosing() {
        return currentState == CameraState.ClosingState;
    }

    public synchronized boolean isIdle() {
        return currentState == CameraState.IdleState;
    }

    public synchronized boolean isOpening() {
        return currentState == CameraState.OpeningState;
    }

    public synchronized boolean isPreviewing() {
        return currentState == CameraState.PreviewState;
    }

    public synchronized boolean isRecording() {
        return currentState == CameraState.RecordingState;
    }

    /**
     * This re-announces the current state as both the new and the old state, without changing it
     * or running any deferred tasks.
     */
    public void notifyStateChanged() {
        if (listener != null) {
            listener.onStateChanged(null, currentState, currentState);
        }
    }

    /**
     * setState returns true on every path; a transition that breaks the table below is logged but
     * still applied.
     */
    public final boolean setState(CameraState state) {
        CameraState oldState;
        synchronized (this) {
            Log.d("CameraStateHolder", "setState : currentState = " + currentState + " newState = " + state);
            // Setting the same state does nothing: the timestamp is not updated, no callback is
            // made, and the deferred tasks for that state are not run.
            if (state == currentState) {
                return true;
            }

            // This is the table of expected predecessors: Preview comes from Opening, Recording or
            // Capturing; Recording and Capturing come from Preview; Opening comes from Idle; Idle
            // comes from Opening or Closing; Closing comes from Preview, Recording or Capturing.
            switch (state) {
                case PreviewState:
                    assertCurrentState(CameraState.OpeningState, CameraState.RecordingState, CameraState.CapturingState);
                    break;
                case RecordingState:
                    assertCurrentState(CameraState.PreviewState);
                    break;
                case CapturingState:
                    assertCurrentState(CameraState.PreviewState);
                    break;
                case OpeningState:
                    assertCurrentState(CameraState.IdleState);
                    break;
                case IdleState:
                    assertCurrentState(CameraState.OpeningState, CameraState.ClosingState);
                    break;
                case ClosingState:
                    assertCurrentState(CameraState.PreviewState, CameraState.RecordingState, CameraState.CapturingState);
                    break;
                default:
                    break;
            }

            oldState = currentState;

            currentState = state;
            stateTimestamp = System.currentTimeMillis();
        }

        // The listener is called after the lock is released, with the new state first and the old
        // state second, so its work does not block other threads querying the state.
        if (listener != null) {
            listener.onStateChanged(null, state, oldState);
        }

        // The loop takes one task at a time under the map lock and runs it after releasing that
        // lock. A task may therefore queue more tasks for the same state, and this loop runs them
        // too. The loop ends once the list is empty or absent.
        while (true) {
            DeferredTask task = null;
            synchronized (deferredTasks) {
                List<DeferredTask> tasks = deferredTasks.get(state);
                if (tasks != null && tasks.size() != 0) {
                    task = tasks.remove(0);
                }
            }

            if (task == null) {
                return true;
            } else {
                Log.d("CameraStateHolder", "runDeferExecute : state = " + state);
                task.execute();
            }
        }
    }
}

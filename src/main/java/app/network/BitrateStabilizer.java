package app.network;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * Smooths the push quality judged from the upload speed: state is 3 for poor and 4 for good (0
 * to 2 while warming up), and qualitySubject emits true or false when the judged quality
 * settles on a new value.
 */
public class BitrateStabilizer {
    public int state;
    public final List<Integer> pendingStates = new ArrayList<>();
    public final PublishSubject<Boolean> qualitySubject = PublishSubject.create();
}

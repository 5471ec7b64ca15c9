/*
 * Mutable holder of frame-timing data; lastIndex starts at -1.
 */
package camera1;

import java.util.ArrayList;

public class TimingInfo {
    public ArrayList<Long> frameTimes = new ArrayList<>();
    public int lastIndex = -1;
    public long captureStartMs;
    public long lastFrameMs;
    public long lastCallbackMs;
}

package leakfix;

/** Runs the ROM leak fixes for destroyed activities. */
public class LeakFixHelper {
    public final HwLeakFixer fixer = new HwLeakFixer();
}

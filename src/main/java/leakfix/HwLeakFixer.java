package leakfix;

/**
 * Fixes a leak in some Huawei ROMs, whose HwChangeButtonWindowCtrl keeps every activity in a
 * static instance map.
 */
public class HwLeakFixer {
    /** android.app.HwChangeButtonWindowCtrl, once found. */
    public static Class ctrlClass;
}

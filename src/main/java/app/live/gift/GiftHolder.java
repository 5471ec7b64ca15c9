/*
 * Exposes one volatile static slot, sInstance, for a shared GiftHolder.
 */
package app.live.gift;

public class GiftHolder {
    public static volatile GiftHolder sInstance;
}

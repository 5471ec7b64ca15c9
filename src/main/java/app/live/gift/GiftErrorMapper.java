/*
 * An RxJava Function that turns any error into a new default GiftResponse, shared through
 * INSTANCE.
 */
package app.live.gift;

import giftmodel.GiftResponse;

import io.reactivex.functions.Function;

public final class GiftErrorMapper implements Function {
    public static final GiftErrorMapper INSTANCE = new GiftErrorMapper();

    @Override
    public final Object apply(Object error) {
        return new GiftResponse();
    }
}

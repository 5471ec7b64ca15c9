/*
 * An RxJava mapping function whose behaviour is chosen by kind: kind 0 reads the allow flag of a
 * PermissionResponse, and any other kind returns a new GiftBundle.
 */
package app.logupload;

import app.live.gift.GiftBundle;

import io.reactivex.functions.Function;

final public class AllowMapper implements Function {

    public final int kind;

    public static final AllowMapper extractAllowValue;
    public static final AllowMapper toEmptyResult;
    static {
        extractAllowValue = new AllowMapper(0);
        toEmptyResult = new AllowMapper(1);
    }

    public AllowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return ((PermissionResponse) value).allow;
            // Any kind other than 0 ignores the input value.
            default:
                return new GiftBundle();
        }
    }
}

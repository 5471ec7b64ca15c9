/*
 * Maps every item of an Observable through a new ValueExtractor.
 */
package app.util2;

import io.reactivex.Observable;

import app.rx.ValueExtractor;

public final class RxUtils
{
    public static Observable applyMapper(final Observable observable) {
        return observable.map(new ValueExtractor<>());
    }
}

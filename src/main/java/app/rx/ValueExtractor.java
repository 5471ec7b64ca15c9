/*
 * RxJava Function that casts each input to ResponseHolder and returns its value field; other
 * inputs throw ClassCastException.
 */
package app.rx;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import response.ResponseHolder;

public class ValueExtractor<T> implements Function {
    
    @Override
    public Object apply(@NonNull Object responseHolder) throws Exception {
        return ((ResponseHolder) responseHolder).value;
    }
    
}

/*
 * Wraps any Number subclass, such as Integer or Double, in a NumberValue; non-numeric input gives
 * null.
 */
package app.convert;

import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.NumberValue;

import androidx.annotation.NonNull;

public class NumberAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(@NonNull Object value) {
    if (value instanceof Number) {
      return new NumberValue((Number) value);
    } else {
      return null;
    }
  }
}

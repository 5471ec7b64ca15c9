/*
 * Converts a Boolean into a BooleanValue and returns null for any other object, so a null result
 * means the value is not handled.
 */
package app.convert;

import com.kuaishou.android.vader.type.BooleanValue;
import com.kuaishou.android.vader.type.FieldValue;

import androidx.annotation.NonNull;

public class BooleanAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(@NonNull Object value) {
    if (value instanceof Boolean) {
      return new BooleanValue((Boolean) value);
    } else {
      return null;
    }
  }
}

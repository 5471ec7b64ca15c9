/*
 * Wraps a String in a StringValue and returns null for any other type, so null means the value is
 * not handled.
 */
package app.convert;

import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.StringValue;

import androidx.annotation.NonNull;

public class StringAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(@NonNull Object value) {
    if (value instanceof String) {
      return new StringValue((String) value);
    } else {
      return null;
    }
  }
}

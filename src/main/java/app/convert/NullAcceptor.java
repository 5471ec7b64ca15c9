/*
 * Maps a null input to the shared NullValue.INSTANCE and returns plain null for every non-null
 * input.
 */
package app.convert;

import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.NullValue;

public class NullAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(Object value) {
    if (value == null) {
      return NullValue.INSTANCE;
    } else {
      return null;
    }
  }
}

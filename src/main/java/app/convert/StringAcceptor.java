package app.convert;

import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.StringValue;

import annotation.NonNull2;

public class StringAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(@NonNull2 Object value) {
    // Only String is wrapped. Other CharSequence types give null.
    if (value instanceof String) {
      return new StringValue((String) value);
    } else {
      return null;
    }
  }
}

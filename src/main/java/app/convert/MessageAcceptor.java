/*
 * Wraps a MessageNano protobuf message in a MessageValue; any other input yields null, which
 * signals that this acceptor does not handle the value.
 */
package app.convert;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.MessageValue;

import androidx.annotation.NonNull;

public class MessageAcceptor implements ValueAcceptor {

  @Override
  public FieldValue accept(@NonNull Object value) {
    if (value instanceof MessageNano) {
      return new MessageValue((MessageNano) value);
    } else {
      return null;
    }
  }
}

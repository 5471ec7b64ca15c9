/*
 * Contract for turning an arbitrary object into a typed FieldValue, or null.
 */
package app.convert;

import com.kuaishou.android.vader.type.FieldValue;

public interface ValueAcceptor<Output extends FieldValue> {
  Output accept(Object value);
}

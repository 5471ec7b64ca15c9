/*
 * Runtime annotation for types and fields that names a class through value; nullSafe is true
 * unless set.
 */
package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapter {
  Class<?> value();

  boolean nullSafe() default true;
}

/*
 * Runtime annotation for fields with two flags, serialize and deserialize. Both default to true,
 * so a bare @JsonExpose sets both.
 */
package app.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonExpose {

  boolean serialize() default true;

  boolean deserialize() default true;

}

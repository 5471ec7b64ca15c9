// Stand-in for the crash-report SDK's marker annotation (com.velbeno.bugly): a class so marked
// has its checked exceptions kept out of crash reports.
package com.velbeno.bugly;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DoNotLogCheckedException {
}

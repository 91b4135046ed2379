/*
 * Runtime-retained, documented annotation holding one optional string value, itself marked with
 * ApiMarker.
 */
package app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ApiMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String value() default "";
}

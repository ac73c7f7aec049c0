/*
 * Holds a screen path template; each {key} part is replaced by the matching TrackingParameter
 * argument before sending.
 */
package de.galvovio.core.util.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TrackingPath {

    String value() default "";

}

/*
 * Marks a proxy method as a named event; the name is value, and TrackingParameter arguments become
 * Bundle entries.
 */
package de.galvovio.core.util.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Tracking {

 String value() default "";

}

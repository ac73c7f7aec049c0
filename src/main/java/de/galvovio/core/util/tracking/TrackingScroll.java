/*
 * Marks a proxy method that must receive exactly three arguments, or the handler throws
 * IllegalArgumentException.
 */
package de.galvovio.core.util.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TrackingScroll {

}

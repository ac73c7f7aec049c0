/*
 * Marks a field for the GsonFactory exclusion strategies. Both flags default to false, so a bare
 * @GsonIgnore drops the field when writing and when reading.
 */
package de.galvovio.core.util.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface GsonIgnore {

    boolean deserialize() default false;

    boolean serialize() default false;
}

/*
 * Common base for ad page information, adding nothing to the interface it implements.
 */
package de.galvovio.core.advertising;

public abstract class AbstractAdPageInformation implements AdPageInformation {
}

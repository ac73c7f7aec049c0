/*
 * Supplies the ad id to use for one ad page.
 */
package de.galvovio.core.advertising;

public interface AdPageInformation {

    Long getAdId();

}

/*
 * Abstract memberless base extended by the contact, imprint and privacy page-data events.
 */
package de.galvovio.core.dataprovider.events;

public abstract class PageDataChangedEvent {
}

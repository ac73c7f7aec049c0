/*
 * Memberless marker event; its type alone signals a news loading change.
 */
package de.galvovio.core.dataprovider.events;

public class NewsLoadingChangedEvent {
}

/*
 * Created with the id of the news item whose data changed.
 */
package de.galvovio.core.dataprovider.events

class SingleNewsDataChangedEvent(newsId: String)

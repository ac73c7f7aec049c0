/*
 * Created with the news item's current model, which may be null.
 */
package de.galvovio.core.dataprovider.events

import de.galvovio.core.network.model.news.NewsItemModel

class SingleNewsLoadingChangedEvent(newsItemModel: NewsItemModel?)

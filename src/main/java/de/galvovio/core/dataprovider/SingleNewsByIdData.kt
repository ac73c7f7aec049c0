/*
 * Data sub-module holding a SparseArray of news items with int keys.
 */
package de.galvovio.core.dataprovider

import android.util.SparseArray
import de.galvovio.core.network.model.news.NewsItemModel

class SingleNewsByIdData : BaseDataSubModule() {
    private val newsCache = SparseArray<NewsItemModel>()

}

package de.galvovio.core.view.home.streamRows.social

import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.home.streamRows.IStreamRowView

/**
 * Every method defaults to doing nothing. Implementers override only the parts their row shows.
 */
interface SocialStreamCommonView : IStreamRowView {
    /**
     * binds the data to the view
     * @param data an item that can be displayed in the stream
     */
    override fun bindData(data: StreamItemModel) {
        // This calls IStreamRowView's default bind.
        super.bindData(data)
    }

    fun setSocialNetworkAndTime(data: StreamItemModel) {}

    fun setSocialAccountImage(data: StreamItemModel) {

    }

    fun setSocialAccountName(data: StreamItemModel) {

    }

    fun setSocialItemImage(data: StreamItemModel) {

    }

    fun setSocialItemComment(data: StreamItemModel) {

    }

    fun setLiveFeedComment(data: StreamItemModel) {
    }
}

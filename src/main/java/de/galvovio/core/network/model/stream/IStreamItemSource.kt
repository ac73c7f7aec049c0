package de.galvovio.core.network.model.stream

/**
 * Interface for an object which could be a source of a stream item.
 */
interface IStreamItemSource {

    /**
     * The id of the object. This should be a unique id in it's type.
     * @return id of the stream item source
     */
    fun getId(): String?

    /**
     * Additional comment which could be of interest and therefore should be displayed somewhere.
     * @return comment of the stream item source
     */
    fun getComment(): String?

}

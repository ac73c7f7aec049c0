package de.valvator.android.data.common

/**
 * The result of a repository call as the screens see it: its [status], the converted [data] (if any) and, on an error,
 * its [message].
 */
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        fun <T> error(message: String?, data: T?): Resource<T> = Resource(ResourceStatus.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(ResourceStatus.LOADING, data, null)
    }
}

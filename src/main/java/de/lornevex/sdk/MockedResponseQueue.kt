package de.lornevex.sdk

import java.util.LinkedList

/**
 * Holds mocked responses for the API in the order they were enqueued.
 */
internal object MockedResponseQueue {
    /**
     * FIFO order: add appends at the tail and pop removes from the head.
     */
    private val responseQueue = LinkedList<String>()

    /**
     * Add a mocked response to the collection of mocked responses.
     *
     * @param[mockedResponse] The mocked response to enqueue.
     */
    internal fun enqueue(mockedResponse: String) {
        responseQueue.add(mockedResponse)
    }

    /**
     * Retrieve the top mocked response from the collection of mocked responses, and remove it.
     *
     * @return The retrieved response, or an empty string if there is none.
     */
    internal fun dequeue(): String {
        // An empty queue yields "" instead of throwing, which pop would do on an empty LinkedList.
        return if (responseQueue.isNotEmpty()) {
            responseQueue.pop()
        }
        else ""
    }
}

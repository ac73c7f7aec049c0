package de.galvovio.core.network.gcm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;

import java.io.IOException;

/**
 * getToken can return null before any token exists; requestToken delivers one asynchronously
 * through the callback.
 */
public interface ICouldMessagingClient {

    /**
     * Get the last fcm token
     * @param senderId -> id of the firebase instance
     * @return last generated token from fcm, otherwise null
     * @throws IOException when the token can not be read
     */
    @Nullable
    String getToken(@NonNull String senderId) throws IOException;

    /**
     * Request a new valid / or existing fcm token to identify the app instance
     * @param callback -> callback new token or error
     */
    void requestToken(@NonNull IRequestCallback<String> callback);

}

package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.model.FullClubInfo;

/**
 * Wraps a callback so that a success is stored in owner's cache under clubId before it is passed
 * on.
 */
class ClubData$1 implements IRequestCallback<FullClubInfo> {

    int clubId;
    IRequestCallback callback;
    ClubData owner;

    @Override
    public void onSuccess(@NonNull FullClubInfo response) {
        owner.clubInfoCache.put(clubId, response);
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable error) {
        // Failures are forwarded unchanged and leave the cache untouched.
        callback.onFailure(error);
    }
}

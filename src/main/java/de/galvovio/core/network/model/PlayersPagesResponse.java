package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The club's pages (api/clubs/{clubID}/pages.json) as PlayersPagesDetailsData keeps them whole.
 */
public class PlayersPagesResponse {

    @SerializedName("data")
    PagesResponse.Data[] data;
}

package de.galvovio.core.network.model;

/**
 * The page of one player (api/clubs/{clubID}/pages/{playerID}), as PlayerPageDetailsData keeps it;
 * its callers read no field of it yet.
 */
public class PlayerPageDetails {
}

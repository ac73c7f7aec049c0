/*
 * Holds one lineup row, built either for a single player with a club emblem or for a list of
 * substitutes. The name and image getters read through the player, so they return null when no
 * player is set.
 */
package de.galvovio.core.view.home.lineup.model

import de.galvovio.core.network.model.Emblem
import de.galvovio.core.view.home.lineup.LineupPlayer

import java.util.ArrayList

/**
 * A lineup entry: either a single player with the club emblem or a list of substitutes.
 */

open class LineupItem {
    var player: LineupPlayer? = null
    var players: MutableList<LineupPlayer> = ArrayList<LineupPlayer>()
        private set

    val playerName: String? get() = player?.name
    val imageUrl: String? get() = player?.portraitImageUrl

    val clubId: Int
    val clubName: String
    val emblemUrl: String?
    var isSelected: Boolean = false
    var isSubstitute = false

    constructor(
        player: LineupPlayer?,
        emblem: Emblem,
        clubName: String,
        clubId: Int,
        emblemUrl: String
    ) {
        this.clubName = clubName
        this.player = player
        this.clubId = clubId
        // The emblem URL is read from the emblem's medium image.
        this.emblemUrl = emblem.mediumImageUrl
    }

    constructor(isSubstitute: Boolean, substitutes: MutableList<LineupPlayer>, clubName: String, fieldNumber: Int) {
        this.isSubstitute = isSubstitute
        this.clubName = clubName
        // In the substitutes form, clubId holds the given field number.
        this.clubId = fieldNumber
        this.players.clear()
        // The passed list itself is kept rather than copied, so later changes to substitutes show
        // up in players.
        this.players = substitutes

        // Substitute rows have no emblem.
        emblemUrl = null
    }
}

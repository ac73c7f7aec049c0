/*
 * Glide loaders for club emblems and player portraits. They fall back on data held in Data when a
 * URL is absent or contains "missing". For a player, the order is the given URL, then a squad
 * portrait matched by name, then the club emblem, then the placeholder drawable.
 */
package de.galvovio.core.view.viewUtil

import android.widget.ImageView
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.SquadResponse

fun ImageView.loadClubMediumEmblem(clubId: Int?) {
    val club = Data.getMatchDay().clubs.findLast { it.id == clubId }
    // With no emblem URL it returns without loading, so the view keeps whatever it showed before.
    val imageUrl = club?.emblem?.mediumImageUrl ?: return
    Glide.with(this).load(imageUrl).into(this)
}

fun ImageView.loadPlayerImage(url: String?, firstName: String? = null, lastName: String? = null, clubId: Int? = null) {
    if (url == null || url.lowercase().contains("missing")) {
        val squad = Data.getCurrentSeasonSquad().data as SquadResponse?
        val playerFromSquad = squad?.squad?.players?.firstOrNull {
            // Players are matched on first and last name, ignoring case.
            it.firstName.equals(firstName, true) && it.lastName.equals(lastName, true)
        }
        // A squad portrait whose URL also contains "missing" is treated as absent.
        val squadImageUrl = when (playerFromSquad?.portraitImageUrl?.lowercase()?.contains("missing")) {
            true -> null
            else -> playerFromSquad?.portraitImageUrl
        }

        if (squadImageUrl != null) {
            Glide.with(this).load(squadImageUrl).placeholder(R.drawable.r).into(this)
        } else if (clubId != null) {
            loadClubMediumEmblem(clubId)
        } else {
            Glide.with(this).load(R.drawable.r).into(this)
        }
    } else {
        Glide.with(this).load(url).placeholder(R.drawable.r).into(this)
    }
}

/*
 * A lineup list entry that also acts as a sticky header for a club, built from an emblem, club
 * name and player count, passing null and an empty string for the other two base arguments and
 * starting selected and not a substitute.
 */
package de.galvovio.core.view.home.lineup.model;

import androidx.annotation.NonNull;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import de.galvovio.core.network.model.Emblem;

public class SquadHeaderItem extends LineupItem implements StickyHeader {

	public SquadHeaderItem(@NonNull Emblem clubEmblem, @NonNull String clubName, int numberOfPlayer) {
		super(null, clubEmblem, clubName, numberOfPlayer, "");
		this.setSelected(true);
		this.setSubstitute(false);
	}

}

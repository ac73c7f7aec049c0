/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package de.galvovio.core.view.home.teamStats;

class TeamStatsUtil {

	private TeamStatsUtil() {}
}

/*
 * Bus event carrying the match chosen when a carousel page is selected.
 */
package de.galvovio.core.view.matchCarousel

import de.galvovio.core.network.model.Match

class MatchSelectedInMatchCarouselMatchCenterEvent(val match: Match)

/*
 * Reads match 100's facts once from the local backend and checks the converted score, phase and
 * both line-ups. The checks cover cards, goals, own goals, substitutions and where the starters
 * stand in their formation. Both tests share matchFacts, which blocks on the repository's flow.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CardType
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.lineup.Substitution
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

/** Match 100: the own club (2) at home against club 7, with both line-ups. */
@RunWith(RobolectricTestRunner::class)
class MatchFactsRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    /**
     * single() waits for the flow to finish and fails unless exactly one value is emitted, so the
     * repository must not emit a loading state first.
     */
    private fun matchFacts() = runBlocking { MatchFactsRepository.getMatchFacts(100).single() }

    @Test
    fun matchFactsCarryScoreAndLineUps() {
        val resource = matchFacts()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val facts = resource.data!!
        assertEquals(Instant.parse("2026-08-22T16:30:00Z"), facts.matchDay)
        assertEquals(listOf(3, 1), listOf(facts.homeScore, facts.awayScore))
        assertEquals(EventStatus.POST_EVENT, facts.currentPhase)
        val bvb = facts.lineUp.bvbTeam
        assertEquals("Home FC", bvb.name)
        assertEquals(listOf("Kai Gros"), bvb.reservePlayers.map { it.name })
        // single with a predicate fails unless exactly one starter is marked as captain.
        val captain = bvb.startingPlayers.single { it.isCaptain }
        assertEquals(listOf("Ben Alder", 2, 0), listOf(captain.name, captain.goals, captain.ownGoals))
        assertEquals(listOf(CardType.YELLOW), bvb.startingPlayers.single { it.name == "Jan Dorn" }.cards)
        // The own goal is counted for the opponent's player who scored it.
        assertEquals(1, facts.lineUp.opponentTeam.startingPlayers.single { it.name == "Lee Hart" }.ownGoals)
        assertEquals(listOf(Substitution(25, true, "Ole Falk", 9, "Kai Gros", 20, 70)), facts.lineUp.bvbSubstitutions)
        // A side with no substitutions gets an empty list, not null.
        assertEquals(emptyList<Substitution>(), facts.lineUp.opponentSubstitutions)
    }

    /** Starters stand in their formation's lines: the own club's from the goalkeeper up, the opponent's from the front down. */
    @Test
    fun startersArePlacedByTheirFormation() {
        val lineUp = matchFacts().data!!.lineUp
        assertEquals("1433", lineUp.bvbTeam.formationCode)
        // Positions run 1, 2, 9, 11 for the own club's formation 1433 and 10, 3, 1 for the
        // opponent's 1442, so the two lists are ordered in opposite directions.
        assertEquals(listOf(1, 2, 9, 11), lineUp.bvbTeam.startingPlayers.map { it.formationPosition })
        assertEquals("1442", lineUp.opponentTeam.formationCode)
        assertEquals(listOf(10, 3, 1), lineUp.opponentTeam.startingPlayers.map { it.formationPosition })
    }
}

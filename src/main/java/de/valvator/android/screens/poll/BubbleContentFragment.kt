/*
 * Creates a container view and, only on first creation, puts the fragment chosen for the bubble
 * argument into it. After a recreation the child fragment manager restores that child itself.
 */
package de.valvator.android.screens.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import de.valvator.android.R
import de.valvator.android.data.model.matchday.Bubble
import de.valvator.android.screens.lineup.LineUpFragment
import de.valvator.android.screens.matchday.PollsFragment
import de.valvator.android.screens.ranking.RankingFragment
import de.valvator.android.screens.scoreboard.ScoreboardFragment
import de.valvator.android.screens.squad.SquadFragment
import de.valvator.android.screens.statistics.StatisticsBubbleFragment

/**
 * The screen a match-day bubble opens (graph destination bubbleContentFragment): it holds the
 * fragment of the tapped bubble.
 */
class BubbleContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.bubble_content_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping this on restore keeps a second content fragment from being added over the
        // restored one.
        if (savedInstanceState == null) {
            // The bubble comes from the navigation arguments; requireArguments throws if there are
            // none.
            val bubble = BubbleContentFragmentArgs.fromBundle(requireArguments()).bubble
            childFragmentManager.commit { replace(R.id.bubble_content_container, contentOf(bubble)) }
        }
    }

    private fun contentOf(bubble: Bubble): Fragment {
        // Every themed child gets the solid match-center theme.
        val theme = R.style.Theme_BvB09App_MatchCenterSolidTheme
        // The when is an exhaustive expression over Bubble, so a new constant needs a case here
        // before the code compiles.
        return when (bubble) {
            Bubble.STATISTICS -> StatisticsBubbleFragment.newInstance()
            Bubble.SQUAD -> SquadFragment.newInstance(theme)
            Bubble.LINE_UP -> LineUpFragment.newInstance(theme)
            Bubble.SCOREBOARD -> ScoreboardFragment.newInstance(theme)
            Bubble.RANKING -> RankingFragment.newInstance(theme)
            // PollsFragment is created directly and gets no theme.
            Bubble.POLLS -> PollsFragment()
        }
    }
}

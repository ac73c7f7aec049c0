/*
 * Binds a card-incident stream item into a row view. bindData runs the base binding, checks the
 * context, and if the item has a card payload it fills in the card icon and label, player name,
 * number, position, team name, photo and description. The two top-level mappers turn the card type
 * and the position string into string resources, with fallbacks for unknown or null values.
 * onFinishInflate assigns the overridden title and minute views from the layout. Subclasses can
 * swap the three card drawables and replace the description.
 */
package de.galvovio.core.view.home.streamRows

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.Card
import de.galvovio.core.network.model.stream.StreamItemCardEventSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView
import de.galvovio.core.view.viewUtil.loadPlayerImage

/**
 * A null card type, or any type other than yellow or red, maps to the combined yellow-red label.
 */
private fun Card.CardType?.getCardNameResId() = when(this) {
    Card.CardType.YellowCard -> R.string.yellow_card_incident
    Card.CardType.RedCard -> R.string.red_card_incident
    else -> R.string.yellow_red_card_incident
}

/**
 * Keys must match exactly, including lowercase and hyphens; null or any other string, such as
 * "Striker", gives the unknown-position label.
 */
private fun getPositionLabelResId(position: String?) = when(position) {
    "striker" -> R.string.position_striker
    "second-striker" -> R.string.position_second_striker
    "wing-back" -> R.string.position_wing_back
    "central-defenseman" -> R.string.position_central_defenseman
    "defenseman" -> R.string.position_defenseman
    "defensing-mid-fielder" -> R.string.position_defensing_mid_fielder
    "full-back" -> R.string.position_full_back
    "winger" -> R.string.position_winger
    "center-right" -> R.string.position_center_right
    "left-right" -> R.string.position_left_right
    "central-mid-fielder" -> R.string.position_central_mid_fielder
    "forward" -> R.string.position_forward
    "center" -> R.string.position_center
    "attacking-mid-fielder" -> R.string.position_attacking_mid_fielder
    "mid-fielder" -> R.string.position_mid_fielder
    "goalie" -> R.string.position_goalie
    "left-center" -> R.string.position_left_center
    "left" -> R.string.position_left
    "right" -> R.string.position_right
    "left-center-right" -> R.string.position_left_center_right
    else -> R.string.position_unknown
}

open class StreamRowViewCard @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : AbstractStreamRowRelativeLayout(context, attributeSet) {

    /**
     * Both are lateinit, so reading either before onFinishInflate has assigned it throws.
     */
    override lateinit var minuteTextView: TextView
    override lateinit var itemTextView: TextView

    /**
     * Each access loads the drawable again, and the !! throws if the resource can't be resolved;
     * the getters are open so subclasses can supply other icons.
     */
    protected open val yellowCardResId: Drawable
        get() = AppCompatResources.getDrawable(context, R.drawable.stream_item_card_yellow)!!

    protected open val redCardResId: Drawable
        get() = AppCompatResources.getDrawable(context, R.drawable.stream_item_card_red)!!

    protected open val yellowRedCardResId: Drawable
        get() = AppCompatResources.getDrawable(context, R.drawable.stream_item_card_yellow_red)!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTextView = findViewById(R.id.streamRowCard_title)
        minuteTextView = findViewById(R.id.streamRowCard_minute)
    }

    private fun setCardName(data: StreamItemCardEventSource) {
        // The card name view is optional in the layout; without it the method returns and leaves
        // the label unset.
        findViewById<TextView>(R.id.stream_item_card_name) ?: return
        val cardType = data.cardType
        findViewById<TextView>(R.id.stream_item_card_name).setText(cardType.getCardNameResId())
    }

    private fun setCardType(data: StreamItemCardEventSource) {
        val cardType = data.cardType
        // This uses the same fallback as getCardNameResId, so the icon and label agree: null or
        // any type other than yellow or red shows the yellow-red icon.
        val imageResId = when (cardType) {
            Card.CardType.YellowCard -> yellowCardResId
            Card.CardType.RedCard -> redCardResId
            else -> yellowRedCardResId
        }

        findViewById<AppCompatImageView>(R.id.stream_item_card_image).setImageDrawable(imageResId)
    }

    private fun setPlayerImage(data: StreamItemCardEventSource) {
        val playerImageUrl = data.playerImageUrl
        // The URL is passed together with the first and last name and the club id to the shared
        // loadPlayerImage helper.
        findViewById<ShapeImageView>(R.id.streamRowCardProfileImageView).loadPlayerImage(
            playerImageUrl,
            data.playerFirstName,
            data.playerLastName,
            data.clubId
        )

        // The profile view is shown only after the load request has been issued.
        findViewById<ImageView>(R.id.streamRowCardProfileImageView).visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun setPlayerName(data: StreamItemCardEventSource) {
        // A nickname wins; otherwise first and last name are joined by one space with missing
        // parts as empty, so a null first name with last name "Müller" gives " Müller".
        findViewById<TextView>(R.id.streamRowCard_playerName).text =
            data.playerNickname ?: "${data.playerFirstName ?: ""} ${data.playerLastName ?: ""}"

    }

    private fun setPlayerNumber(data: StreamItemCardEventSource) {
        findViewById<TextView>(R.id.streamRowCard_playerNumber).text = "${data.playerUniformNumber}"
    }

    private fun setPlayerPosition(data: StreamItemCardEventSource) {
        val playerPositionRegular = data.playerPositionRegular
        findViewById<TextView>(R.id.stream_item_card_player_position).setText(getPositionLabelResId(playerPositionRegular))
    }

    private fun setPlayerTeamName(data: StreamItemCardEventSource) {
        // The team name view is optional; the method also returns when the match day has no teams,
        // and in both cases the view keeps the text it already holds.
        val playerTeamName = findViewById<TextView>(R.id.stream_item_card_player_team_name) ?: return
        val teams = Data.getMatchDay().matchDay?.teams ?: return
        if (teams.isEmpty()) return
        // Name of the team whose club matches the player's club, empty if none does
        playerTeamName.text = teams
            .find { it.club?.id != null && it.club?.id == data.clubId }
            ?.let { it.name ?: "" } ?: ""
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        // This check runs after the base binding, so only the card-specific filling is skipped.
        if (context == null) {
            L.log(this, "Tried to bind out of lifecycle. Aborted. Investigate.")
            return
        }

        val cardEvent = data.cardEventPayload
        // Items without a card payload get only the base binding.
        if (cardEvent != null) {
            setCardType(cardEvent)
            setCardName(cardEvent)
            setPlayerName(cardEvent)
            setPlayerNumber(cardEvent)
            setPlayerPosition(cardEvent)
            setPlayerTeamName(cardEvent)
            setPlayerImage(cardEvent)
            setDescription(cardEvent)
        }
    }

    /**
     * By default the description is cleared and hidden; subclasses override this to show one.
     */
    protected open fun setDescription(data: StreamItemCardEventSource) {
        findViewById<TextView>(R.id.streamRowCard_desc).text = ""
        findViewById<TextView>(R.id.streamRowCard_desc).visibility = View.GONE
    }
}

/*
 * Renders one player on a formation pitch. It shows a name, a uniform number (alone or as a small
 * badge beside a portrait), at most one card icon, a goal marker with an optional count and a
 * substitution icon. Construction inflates the layout, loads the default card and substitution
 * drawables, then lets XML attributes replace them and the substitution margins. setPlayer then
 * sets every size and visibility from a LineupPlayer, while the two color setters restyle the
 * number on their own. Child views are looked up by id on each access, so none can be used before
 * the layout is inflated.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.Card
import de.galvovio.core.view.home.lineup.LineupPlayer
import de.galvovio.core.view.viewUtil.setHeight
import de.galvovio.core.view.viewUtil.setMargin
import de.galvovio.core.view.viewUtil.setSquareSize
import de.galvovio.core.view.viewUtil.setWidth

class FormationPlayerView (context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    /**
     * Icons that setPlayer chooses from for the card slot; each starts from a drawable resource in
     * init and may be replaced by a matching XML attribute.
     */
    private var yellowCardDrawable: Drawable? = null
    private var yellowRedCardDrawable: Drawable? = null
    private var redCardDrawable: Drawable? = null

    /**
     * Default margins come from dimension resources. These initializers run before the init block
     * only because they are declared above it; declared below, they would overwrite the values
     * init reads from XML.
     */
    private var substitutionHorizontalMargin = context.resources.getDimensionPixelSize(R.dimen.formation_player_substitution_horizontal_margin)
    private var substitutionVerticalMargin = context.resources.getDimensionPixelSize(R.dimen.formation_player_substitution_vertical_margin)
    private var substitutionDrawable: Drawable? = null

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        // Inflation must come first, because every getter below resolves its view by id inside
        // this layout and substitutionIv is used a few lines further down.
        inflate(context, R.layout.view_formation_player, this)

        yellowCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_yellow_card)
        yellowRedCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_yellow_red_card)
        redCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_red_card)
        substitutionDrawable = ContextCompat.getDrawable(context, R.drawable.ic_substitution)

        // Every attribute is optional. A missing drawable leaves the resource default in place,
        // and a missing dimension returns the current field value passed as the fallback.
        context.obtainStyledAttributes(attrs, R.styleable.FormationPlayerView).run {
            try {
                getDrawable(R.styleable.FormationPlayerView_yellowCardDrawable)?.let{ drawable ->
                    yellowCardDrawable = drawable
                }
                getDrawable(R.styleable.FormationPlayerView_yellowRedCardDrawable)?.let{ drawable ->
                    yellowRedCardDrawable = drawable
                }
                getDrawable(R.styleable.FormationPlayerView_redCardDrawable)?.let{ drawable ->
                    redCardDrawable = drawable
                }
                getDrawable(R.styleable.FormationPlayerView_substitutionDrawable)?.let{ drawable ->
                    substitutionDrawable = drawable
                }

                substitutionHorizontalMargin = getDimensionPixelOffset(
                    R.styleable.FormationPlayerView_substitutionHorizontalMargin,
                    substitutionHorizontalMargin
                )
                substitutionVerticalMargin = getDimensionPixelOffset(
                    R.styleable.FormationPlayerView_substitutionVerticalMargin,
                    substitutionVerticalMargin
                )

                // Applied once at construction, after both margins have been resolved from
                // attributes or defaults.
                substitutionIv.setMargin(substitutionVerticalMargin, substitutionHorizontalMargin, 0, 0)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }

        // Set substitution icon
        substitutionIv.setImageDrawable(substitutionDrawable)
    }

    /**
     * Getter-only properties with no backing field: each access calls findViewById again instead
     * of caching the view.
     */
    private val numberIv get() = findViewById<ShapeImageView>(R.id.formationPlayerNumberBackgroundView)
    private val numberTv get() = findViewById<TextView>(R.id.formationPlayerNumberView)
    private val numberWithImageTv get() = findViewById<TextView>(R.id.formationPlayerSmallNumberView)
    private val nameTv get() = findViewById<TextView>(R.id.formationPlayerNameView)
    private val playerIv get() = findViewById<ShapeImageView>(R.id.formationPlayerImageView)
    private val imageAndNumberContainerFl get() = findViewById<FrameLayout>(R.id.formationPlayerImageAndNumberContainer)
    private val numberContainerFl get() = findViewById<FrameLayout>(R.id.formationPlayerNumberLayout)
    private val numberWithImageContainerFl get() = findViewById<FrameLayout>(R.id.formationPlayerSmallNumberLayout)
    private val cardIv get() = findViewById<ImageView>(R.id.formationPlayerCardView)
    private val goalImageFl get() = findViewById<FrameLayout>(R.id.formationPlayerGoalImageView)
    private val goalsCountTv get() = findViewById<TextView>(R.id.formationPlayerGoalsCountView)
    private val substitutionIv get() = findViewById<ImageView>(R.id.formationPlayerSubstitutionView)

    /**
     * setPlayer never touches the number background, so this color stays across players.
     */
    fun setNumberBackgroundColor(@ColorInt color: Int) {
        numberIv.setImageDrawable(ColorDrawable(color))
    }

    fun setNumberTextColor(@ColorInt color: Int) {
        numberTv.setTextColor(color)
    }

    /**
     * Each call sets the visibility of the card, goal and substitution indicators, so none of them
     * keeps a value from an earlier player.
     */
    fun setPlayer(lineupPlayer: LineupPlayer) {

        nameTv.text = lineupPlayer.name

        numberTv.text = lineupPlayer.uniformNumber.toString()
        // Both number views get the same text; the portrait check below decides which one is
        // visible.
        numberWithImageTv.text = lineupPlayer.uniformNumber.toString()

        // Without a usable portrait only the large number is shown
        val portraitImageUrl = lineupPlayer.portraitImageUrl
        // A URL counts as usable only if it is non-null and does not contain "missing". For
        // example, a null URL takes the else branch, and the container is sized to the number
        // width and height instead of a square.
        if (portraitImageUrl != null && !portraitImageUrl.contains("missing")) {
            Glide.with(playerIv)
                .load(lineupPlayer.portraitImageUrl)
                .into(playerIv)
            numberWithImageContainerFl.visibility = View.VISIBLE
            numberContainerFl.visibility = View.GONE
            // With a portrait, the container becomes a square of the image size.
            imageAndNumberContainerFl.setSquareSize(context.resources.getDimensionPixelSize(R.dimen.formation_player_image_size))
        } else {
            numberContainerFl.visibility = View.VISIBLE
            numberWithImageContainerFl.visibility = View.GONE
            imageAndNumberContainerFl.setWidth(context.resources.getDimensionPixelSize(R.dimen.formation_player_number_width))
            imageAndNumberContainerFl.setHeight(context.resources.getDimensionPixelSize(R.dimen.formation_player_number_height))
        }

        // Update cards
        when {
            // Only one card icon is shown. The first matching branch wins, so a sending-off (red,
            // then yellow-red) takes precedence over the yellow card before it.
            lineupPlayer.cards.any {
                it.type == Card.CardType.RedCard
            } -> {
                cardIv.setImageDrawable(redCardDrawable)
                cardIv.visibility = View.VISIBLE
            }
            lineupPlayer.cards.any {
                it.type == Card.CardType.YellowRedCard
            } -> {
                cardIv.setImageDrawable(yellowRedCardDrawable)
                cardIv.visibility = View.VISIBLE
            }
            lineupPlayer.cards.any {
                it.type == Card.CardType.YellowCard
            } -> {
                cardIv.setImageDrawable(yellowCardDrawable)
                cardIv.visibility = View.VISIBLE
            }
            else -> cardIv.visibility = View.GONE
        }

        // Update goals
        goalImageFl.visibility =
            if (lineupPlayer.goals.isNotEmpty()) View.VISIBLE else View.GONE

        // The count is always written but shown only from two goals on. Zero goals hide both
        // views, one goal shows just the icon, and three goals show the icon and "3".
        goalsCountTv.text = lineupPlayer.goals.size.toString()
        goalsCountTv.visibility =
            if (lineupPlayer.goals.size > 1) View.VISIBLE else View.GONE

        // Update substitution
        substitutionIv.visibility = if (
            lineupPlayer.isSubbedIn || lineupPlayer.isSubbedOut
        ) View.VISIBLE else View.GONE
    }
}

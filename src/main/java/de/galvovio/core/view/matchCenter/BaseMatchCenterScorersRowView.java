/*
 * Base row for a scorer ranking list. onFinishInflate finds the rank, emblem, name and goals
 * views, and bindData fills them from a scorer; subclasses extend bindData and must call super.
 * Missing numbers show as a dot, and a missing club clears both emblem and name.
 */
package de.galvovio.core.view.matchCenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.BaseScorerPlayer;
import de.galvovio.core.network.model.Club;
import de.galvovio.core.network.model.Emblem;
import de.galvovio.core.view.viewUtil.DataBindableView;

public abstract class BaseMatchCenterScorersRowView<T extends BaseScorerPlayer> extends LinearLayout implements DataBindableView<T> {

    TextView rankText;
    ImageView emblemView;
    TextView nameText;
    TextView goalsText;

    /**
     * The child view fields stay null until onFinishInflate runs, so bindData must only be called
     * after inflation finishes.
     */
    public BaseMatchCenterScorersRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @CallSuper
    public void bindData(@NonNull T scorer) {
        rankText.setText(formatNumber(scorer.getRank()));

        Club club = scorer.getClub();

        // Without a club the name text is cleared too, even if the scorer has a name.
        if( club == null ) {
            emblemView.setImageDrawable(null);
            nameText.setText("");
        } else {
            Emblem emblem = club.getEmblem();

            // An absent emblem or empty URL clears the image instead of loading through Glide, so
            // a reused row shows no previous club's emblem.
            if( emblem == null || TextUtils.isEmpty(emblem.getSmallImageUrl()) )
                emblemView.setImageDrawable(null);
            else
                Glide.with(emblemView).load(club.getEmblem().getSmallImageUrl()).into(emblemView);

            nameText.setText(scorer.getName());
        }

        goalsText.setText(formatNumber(scorer.getGoals()));
    }

    protected final String formatNumber(Integer number) {
        // Example: rank 3 gives "3", and a null goals count gives ".".
        return number == null ? "." : number.toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rankText = findViewById(R.id.v4);
        emblemView = findViewById(R.id.j4);
        nameText = findViewById(R.id.s4);
        goalsText = findViewById(R.id.n4);
    }
}

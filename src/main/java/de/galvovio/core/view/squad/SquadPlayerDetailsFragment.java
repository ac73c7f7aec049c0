/*
 * Shows the details of one squad player who is handed in through the fragment arguments. The
 * player is wrapped with Parceler in newInstance, unwrapped in onCreate and bound to the views in
 * onCreateView, so onCreate has to run first: both bindPlayer and setupAppBar read the player
 * field. A pull to refresh asks the shared current season squad to reload. When the loading event
 * arrives, the player is swapped for the entry with the same id and bound again. While the
 * fragment is resumed, the window decor view shows a fixed colour, and onPause puts the default
 * drawable back.
 */
package de.galvovio.core.view.squad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.CurrentSeasonsLoadingChangedEvent;
import de.galvovio.core.network.model.Squad;
import de.galvovio.core.network.model.SquadPlayer;
import de.galvovio.core.network.model.SquadResponse;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class SquadPlayerDetailsFragment extends EbFragment {

    /**
     * Stores the player under "PlayerKey" in the argument bundle, which the framework keeps when
     * it re-creates the fragment.
     */
    @NonNull
    public static SquadPlayerDetailsFragment newInstance(@NonNull SquadPlayer player) {
        SquadPlayerDetailsFragment fragment = new SquadPlayerDetailsFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate when the player is unwrapped.
        bundle.putParcelable("PlayerKey", Parcels.wrap(player));
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The onEvent handler turns the spinner off once the squad has finished reloading.
     */
    protected SwipeRefreshLayout swipeRefresh;

    AppBarCustomLayout appBar;
    ImageView signatureBackImage;
    ImageView portraitImage;
    TextView bioText;
    TextView nameText;
    TextView detailsText;
    /**
     * Set in onCreate and replaced in onEvent by the matching entry of the reloaded squad;
     * bindPlayer, setupAppBar and onPageActive read it.
     */
    private SquadPlayer player;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad_player_details, container, false);

        appBar = view.findViewById(R.id.app_bar);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);

        signatureBackImage = view.findViewById(R.id.signature_card_image);
        portraitImage = view.findViewById(R.id.portrait_image);
        bioText = view.findViewById(R.id.bio_text);
        nameText = view.findViewById(R.id.name_text);
        detailsText = view.findViewById(R.id.details_text);

        // onCreate has already unwrapped the player by now; the check only skips binding when no
        // player came with the arguments.
        if (player!=null) {
            bindPlayer(player);
        }
        setupAppBar();
        return view;
    }

    /**
     * Writes the player into the views. A null bio becomes empty text, and age and nationality are
     * formatted through a string resource.
     */
    private void bindPlayer(SquadPlayer player) {
        bioText.setText(player.getBio() != null ? player.getBio() : "");
        nameText.setText(player.getNicknameOrName());
        String detailsString = getString(R.string.squad_player_age_nationality, player.getAge(), player.getNationality());
        detailsText.setText(detailsString);
        Glide.with(portraitImage).load(player.getPortraitImageUrl()).into(portraitImage);
        // Prefer the back side of the signature card, fall back to the front side
        if (player.getSignatureCardBackImage()!=null && player.getSignatureCardBackImage().getBackgroundImageUrl()!=null) {
            Glide.with(signatureBackImage).load(player.getSignatureCardBackImage().getBackgroundImageUrl()).into(signatureBackImage);
        } else if (player.getSignatureCardFrontImage()!=null && player.getSignatureCardFrontImage().getBackgroundImageUrl()!=null) {
            Glide.with(signatureBackImage).load(player.getSignatureCardFrontImage().getBackgroundImageUrl()).into(signatureBackImage);
        }
    }

    /**
     * Puts the default window drawable back so the colour set in onResume does not stay on other
     * screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        applyDefaultBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowBackground();
    }

    /**
     * Runs on the main thread because it touches views. Inside the loop, the name player means the
     * loop variable, so this.player is used to compare. Example: the field has id 7 and the
     * reloaded list holds a player with id 7, so the field now points at that new object. With no
     * match, the old data is bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentSeasonsLoadingChangedEvent changedEvent) {
        SquadResponse response = Data.getCurrentSeasonSquad().getData();
        if (response!=null) {
            Squad squad = response.getSquad();
            if (squad!=null) {
                List<SquadPlayer>players = squad.getPlayers();
                if (players!=null) {
                    for (SquadPlayer player : players) {
                        if (player.getId()==this.player.getId()) {
                            this.player = player;
                        }
                    }
                }
            }
        }
        // The spinner stops even when the response or squad is null, so a failed reload does not
        // leave it spinning.
        swipeRefresh.setRefreshing(false);
        if (player!=null) {
            bindPlayer(player);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh result is not handled here; the CurrentSeasonsLoadingChangedEvent handler
        // updates the views.
        swipeRefresh.setOnRefreshListener(() -> {
            Data.getCurrentSeasonSquad().refresh(null);
        });
    }

    @Override
    protected void onPageActive() {
        if (player!=null) {
            EbAnalyticsTracking.getTrackingMap().playerSquad(player.getName());
        }
    }

    /**
     * Colours the decor view only while an activity exists and the fragment is added.
     */
    private void applyWindowBackground() {
        Activity activity = this.getActivity();
        // The window colour is only changed while an activity exists and isAdded() is true.
        if (activity != null && this.isAdded()) {
            int color = this.getBackgroundColor(activity);
            activity.getWindow().getDecorView().setBackgroundColor(color);
        }
    }

    protected void applyDefaultBackground() {
        this.getActivity().getWindow().getDecorView().setBackgroundResource(R.drawable.window_background);
    }

    /**
     * Protected, so a subclass can return a different colour.
     */
    @ColorInt
    protected int getBackgroundColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.squad_player_details_background);
    }

    private void setupAppBar() {
        appBar.setTitleText(player.getName());
        appBar.getLeftButton().setOnClickListener(this::goBack);
        appBar.setRightButtonVisible(false);
    }

    private void goBack(View view) {
        this.getActivity().onBackPressed();
    }

    /**
     * Reads the player back under the same key that newInstance used.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = Parcels.unwrap(getArguments().getParcelable("PlayerKey"));
    }
}

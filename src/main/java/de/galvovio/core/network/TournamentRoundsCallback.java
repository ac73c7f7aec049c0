/*
 * Turns a tournament schedule response into a TournamentRounds holding every round of every
 * division, in division order, and reports it through the stored request callback.
 */
package de.galvovio.core.network;

import androidx.annotation.NonNull;

import de.galvovio.core.network.model.Division;
import de.galvovio.core.network.model.Round;
import de.galvovio.core.network.model.TournamentRounds;
import de.galvovio.core.network.model.TournamentSchedule;
import de.galvovio.core.network.model.TournamentScheduleResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TournamentRoundsCallback implements Callback<TournamentScheduleResponse> {
    /**
     * Raw-typed target for every result; it is not set in this class, so it must be assigned
     * before the Call completes, as both callback methods dereference it.
     */
    IRequestCallback callback;

    /**
     * add rounds safely (if one of the parts is null then skip this part)
     */
    private void addRounds(ArrayList<Round> rounds, TournamentSchedule schedule) {
        if(schedule != null) {
            ArrayList<Division> divisions = schedule.getDivisions();
            if (divisions != null) {
                for (int i = 0; i < divisions.size(); i++) {
                    ArrayList<Round> rounds2 = divisions.get(i).getRounds();
                    if (rounds2 != null) {
                        rounds.addAll(rounds2);
                    }
                }
            }
        }
    }


    @Override
    public void onFailure(@NonNull Call<TournamentScheduleResponse> call, @NonNull Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(@NonNull Call<TournamentScheduleResponse> call, @NonNull Response<TournamentScheduleResponse> response) {
        TournamentScheduleResponse body = response.body();
        if (body == null) {
            callback.onFailure(new RuntimeException("Empty response " + response));
            return;
        }
        ArrayList<Round> rounds = new ArrayList<>();

        TournamentSchedule schedule = body.getData();
        addRounds(rounds, schedule);

        // addRounds tolerates a null schedule, yet a null schedule is still reported as failure; a
        // schedule with no divisions succeeds with an empty list.
        if(schedule != null) {
            callback.onResponse(new TournamentRounds(rounds));
        } else {
            callback.onFailure(new RuntimeException("Malformed? " + response));
        }
    }
}

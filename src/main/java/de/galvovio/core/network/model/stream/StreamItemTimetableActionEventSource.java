/*
 * Holds one match timetable event, such as a period starting or ending or the event ending. Gson
 * reads it from JSON, its $$Parcelable companion carries it through Parcels, and it picks the
 * layout and message the stream shows for it.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;

import org.parceler.Parcel;

@Parcel
public class StreamItemTimetableActionEventSource extends AStreamItemMatchEventSource {

	@SerializedName("regular_period_duration")
	Integer regularPeriodDuration;

	@SerializedName("match_summary_text")
	String matchSummaryText;
	
	@Nullable
	@SerializedName("type")
	EventType eventType;

	@Nullable
	public EventType getEventType() {
		return eventType;
	}

	@NonNull
	@Override
	public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean animate) {
		int layoutResId = animate ? R.layout.stream_item_timetable_action_animated : R.layout.stream_item_timetable_action;
		// 0 is kept when no case applies: a null eventType, or a period start or end whose period
		// is neither 1 nor 2, such as period 3.
		int messageResId = 0;

		if (eventType != null) {
			switch (eventType) {
				case PERIOD_START:
					// period is unboxed for these comparisons, so both period cases expect a
					// non-null period.
					if(period == 1) {
						messageResId = R.string.stream_item_first_period_start;
					}
					if(period == 2) {
						messageResId = R.string.stream_item_second_period_start;
					}
					break;
				case PERIOD_END:
					if(period == 1) {
						messageResId = R.string.stream_item_first_period_end;
					}
					if(period == 2) {
						messageResId = R.string.stream_item_second_period_end;
					}
					break;
				// Event end needs no period and always maps to the same message.
				case EVENT_END:
					messageResId = R.string.stream_item_event_end;
					break;
			}
		}
		return new LiveContentPresenterInfo(layoutResId, messageResId);
	}

	public String getMatchSummaryText() {
		return matchSummaryText;
	}

	public Integer getRegularPeriodDuration() {
		return regularPeriodDuration;
	}

	public enum EventType {
		@SerializedName("event-end") EVENT_END,
		@SerializedName("period-start") PERIOD_START,
		@SerializedName("period-end") PERIOD_END,
	}

}

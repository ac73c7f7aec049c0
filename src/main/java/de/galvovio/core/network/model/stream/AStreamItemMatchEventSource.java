/*
 * Holds the clock fields of a match event stream item as boxed integers that Gson fills from JSON,
 * so an absent key stays null. It also supplies live content presenter info to callers that take a
 * LiveContentPresenterInfoHolder.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.advertising.LiveContentPresenterInfo;
import de.galvovio.core.advertising.LiveContentPresenterInfoHolder;

public abstract class AStreamItemMatchEventSource extends AStreamItemSource implements
    LiveContentPresenterInfoHolder {
  /**
   * Either of the two JSON keys fills this one field.
   */
  @SerializedName(value = "injury_time_elapsed",
      alternate = {"injury_minutes_elapsed"})
  Integer injuryTimeElapsed;
  @SerializedName("minutes_elapsed")
  Integer minutesElapsed;
  @SerializedName("period")
  Integer period;
  @SerializedName("period_minutes_elapsed")
  Integer periodMinutesElapsed;

  public Integer getInjuryTimeElapsed() {
    return injuryTimeElapsed;
  }

  @NonNull
  @Override
  public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean usePlaceholders) {
    // Each call builds a new instance with no arguments, whatever usePlaceholders is.
    return new LiveContentPresenterInfo();
  }

  public Integer getMinutesElapsed() {
    return minutesElapsed;
  }

  public Integer getPeriod() {
    return period;
  }

  public Integer getPeriodMinutesElapsed() {
    return periodMinutesElapsed;
  }
}

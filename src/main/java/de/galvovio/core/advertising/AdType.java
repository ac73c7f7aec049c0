/*
 * Names ad event types whose constant names become targeting strings.
 */
package de.galvovio.core.advertising;

import androidx.annotation.NonNull;

public enum AdType {

    not_specified,

    timetable_action_event,

    timetable_action_comment_event,

    substitution_event,
    substitution_event_home,
    substitution_comment_event,
    substitution_comment_event_home,
    goal_event,
    goal_event_home,
    goal_comment_event,
    goal_comment_event_home,
    card_event,
    card_event_home,
    card_comment_event,
    card_comment_event_home,
    injury_time_announcement_event,
    injury_time_announcement_comment_event,
    corner_event,
    corner_event_home,
    corner_comment_event,
    corner_comment_event_home,
    comment_event,
    event_end,
    lineup_complete_event;

    /**
     * Yields an empty string for not_specified and "type=" plus the constant name otherwise, so
     * goal_event_home gives "type=goal_event_home"; the name comparison matches only that one
     * constant.
     */
    @NonNull
    public String getTarget() {
        return this.name().equals(not_specified.name()) ? "" : "type=" + this.name();
    }

}

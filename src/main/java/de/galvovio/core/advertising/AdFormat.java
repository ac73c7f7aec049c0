/*
 * Lists ad formats, each tied to a fixed numeric format id given through the constructor.
 */
package de.galvovio.core.advertising;

enum AdFormat {

    MOBILE_BANNER(23370L),

    RICH_MEDIA(26095L),

    HEADER_PRESENTER(35783L),

    CATEGORY_PRESENTER(35784L),

    SPLASH_PRESENTER(35781L),

    MOBILE_RECTANGLE(47434L),

    TIMETABLE_ACTION_EVENT(54093L),

    SUBSTITUTION_EVENT(53963L),

    GOAL_EVENT(53310L),

    CARD_EVENT(53973L),

    INJURY_TIME_ANNOUNCEMENT_EVENT(64618L),

    CORNER_EVENT(64619L),

    COMMENT_EVENT(54466L),

    EVENT_END(53976L),

    LINEUP_COMPLETE_EVENT(54097L);

    private final long formatId;

    AdFormat(long formatId) {
        this.formatId = formatId;
    }

    /**
     * The id is stored as a primitive and boxed to Long on each call, so callers never get null.
     */
    public Long getFormatId() {
        return formatId;
    }

}

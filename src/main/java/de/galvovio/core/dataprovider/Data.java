/*
 * Single registry that creates every data module and hands them out through static getters.
 * initialize builds the one instance. Its constructor shares a single DataStorage among the
 * modules and runs two passes over the subModules array: first setUp on each entry in array order,
 * then onSetUpComplete on each entry. This way every listed module has been set up before any of
 * them is told set-up is complete. The getters read the static instance, so they must not be
 * called before initialize.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.IDataSubModule;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.L;

@UiThread
public final class Data {

    /**
     * Only the first call has any effect. Later calls log a warning and return, and their
     * arguments are ignored, so the configuration cannot be swapped once set.
     */
    public static void initialize(
            @NonNull IAppConfiguration appConfig,
            @NonNull IDataConfiguration dataConfig,
            @NonNull IClubConfiguration clubConfig,
            @NonNull Network network,
            @NonNull ICouldMessagingClient cloudMessagingClient,
            @NonNull ILocationsFactory locationsFactory,
            @NonNull Context applicationContext
    ) {
        if (instance != null) {
            L.warn("Attempting to create second Data instance. Aborted.");
            return;
        }
        // The new object is not kept here; the constructor stores itself in instance.
        new Data(appConfig, clubConfig, dataConfig, network, cloudMessagingClient, locationsFactory, applicationContext);
    }

    /**
     * Stays null until initialize runs. Until then, each getter below dereferences null and throws
     * NullPointerException.
     */
    private static Data instance;

    /**
     * Each getter returns the module created for the single instance, so repeated calls return the
     * same object.
     */
    @NonNull
    public static SocialStreamData getSocialStream() {
        return instance.socialStream;
    }

    @NonNull
    public static StandingsData getStandings() {
        return instance.standings;
    }

    @NonNull
    public static TeamStatsData getTeamStats() {
        return instance.teamStats;
    }

    @NonNull
    public static CurrentSeasonsData getCurrentSeasons() {
        return instance.currentSeasons;
    }

    @NonNull
    public static ScorersData getScorers() {
        return instance.scorers;
    }

    @NonNull
    public static PollsData getPolls() {
        return instance.polls;
    }

    @NonNull
    public static FairnessData getFairness() {
        return instance.fairness;
    }

    @NonNull
    public static GoalGettersData getGoalGetters() {
        return instance.goalGetters;
    }

    @NonNull
    public static VideoData getVideo() {
        return instance.video;
    }

    @NonNull
    public static VideoStreamData getVideoStream() {
        return instance.videoStream;
    }

    @NonNull
    public static ActivitiesStreamData getActivitiesStream() {
        return instance.activitiesStream;
    }

    @NonNull
    public static GalleryStreamData getGalleryStream() {
        return instance.galleryStream;
    }

    @NonNull
    public static RoundData getRound() {
        return instance.round;
    }

    @NonNull
    public static MatchDayActivitiesData getMatchDayActivities() {
        return instance.matchDayActivities;
    }

    @NonNull
    public static MatchFactsData getMatchFacts() {
        return instance.matchFacts;
    }

    @NonNull
    public static ClubData getClub() {
        return instance.club;
    }

    @NonNull
    public static NewsData getNews() {
        return instance.news;
    }

    @NonNull
    public static ScheduleData getSchedule() {
        return instance.schedule;
    }

    @NonNull
    public static LocationData getLocation() {
        return instance.location;
    }

    @NonNull
    public static SelfieFilterData getSelfieFilter() {
        return instance.selfieFilter;
    }

    @NonNull
    public static ForegroundData getForeground() {
        return instance.foreground;
    }

    @NonNull
    public static CustomFieldsData getCustomFields() {
        return instance.customFields;
    }

    @NonNull
    public static FilesData getFiles() {
        return instance.files;
    }

    @NonNull
    public static MatchDayData getMatchDay() {
        return instance.matchDay;
    }

    @NonNull
    public static SettingsData getSettings() {
        return instance.settings;
    }

    @NonNull
    public static NetworkConnectivityData getNetworkConnectivity() {
        return instance.networkConnectivity;
    }

    @NonNull
    public static NetRadioData getNetRadio() {
        return instance.netRadio;
    }

    @NonNull
    public static ImprintData getImprint() {
        return instance.imprint;
    }

    @NonNull
    public static CurrentSeasonSquadData getCurrentSeasonSquad() {
        return instance.currentSeasonSquad;
    }

    @NonNull
    public static SquadsData getSquads() {
        return instance.squads;
    }

    /**
     * Modules are created by field initializers, which Java runs in textual order before the
     * constructor body. These fields must stay above the subModules array, or the array would
     * capture nulls.
     */
    @NonNull
    private ClubData club = new ClubData();

    @NonNull
    private NewsData news = new NewsData();

    /**
     * Has no getter. Within this class it is reached only through the subModules array, which sets
     * it up.
     */
    @NonNull
    private SingleNewsData singleNews = new SingleNewsData();

    @NonNull
    private NewsByCategoriesData newsByCategories = new NewsByCategoriesData();

    @NonNull
    private WhitelistedCategoriesData whitelistedCategories = new WhitelistedCategoriesData();

    @NonNull
    private ScheduleData schedule = new ScheduleData();

    @NonNull
    private SocialStreamData socialStream = new SocialStreamData();

    @NonNull
    private SocialStreamAccountHandleData socialStreamAccountHandle = new SocialStreamAccountHandleData();

    @NonNull
    private VideoStreamData videoStream = new VideoStreamData();

    @NonNull
    private GalleryStreamData galleryStream = new GalleryStreamData();

    @NonNull
    private ActivitiesStreamData activitiesStream = new ActivitiesStreamData();

    @NonNull
    private FilesData files = new FilesData();

    @NonNull
    private SplashImageData splashImage = new SplashImageData();

    @NonNull
    private SelfieFilterData selfieFilter = new SelfieFilterData();

    @NonNull
    private MatchDayData matchDay = new MatchDayData();

    @NonNull
    private RoundData round = new RoundData();

    @NonNull
    private MatchDayActivitiesData matchDayActivities = new MatchDayActivitiesData();

    @NonNull
    private PushRegistrationData pushRegistration = new PushRegistrationData();

    @NonNull
    private SettingsData settings = new SettingsData();

    @NonNull
    private LocationData location = new LocationData();

    @NonNull
    private CustomFieldsData customFields = new CustomFieldsData();

    @NonNull
    private StandingsData standings = new StandingsData();

    @NonNull
    private ForegroundData foreground = new ForegroundData();

    @NonNull
    private NetworkConnectivityData networkConnectivity = new NetworkConnectivityData();

    @NonNull
    private PlayerPageDetailsData playerPageDetails = new PlayerPageDetailsData();

    @NonNull
    private PlayersPagesDetailsData playersPagesDetails = new PlayersPagesDetailsData();

    @NonNull
    private ImprintData imprint = new ImprintData();

    @NonNull
    private ImprintPageData imprintPage = new ImprintPageData();

    @NonNull
    private ContactPageData contactPage = new ContactPageData();

    @NonNull
    private PrivacyPageData privacyPage = new PrivacyPageData();

    @NonNull
    private PrivacyPage2Data privacyPage2 = new PrivacyPage2Data();

    @NonNull
    private NetRadioData netRadio = new NetRadioData();

    @NonNull
    private CurrentSeasonSquadData currentSeasonSquad = new CurrentSeasonSquadData();

    @NonNull
    private SquadsData squads = new SquadsData();

    @NonNull
    private MatchFactsData matchFacts = new MatchFactsData();

    @NonNull
    private TeamStatsData teamStats = new TeamStatsData();

    @NonNull
    private PollsData polls = new PollsData();

    @NonNull
    private ScorersData scorers = new ScorersData();

    @NonNull
    private FairnessData fairness = new FairnessData();

    @NonNull
    private GoalGettersData goalGetters = new GoalGettersData();

    @NonNull
    private SquadImageData squadImage = new SquadImageData();

    @NonNull
    private TournamentRoundsData tournamentRounds = new TournamentRoundsData();

    @NonNull
    private PagesData pages = new PagesData();

    @NonNull
    private PlacesData places = new PlacesData();

    @NonNull
    private MatchDayEventsData matchDayEvents = new MatchDayEventsData();

    @NonNull
    private CurrentSeasonsData currentSeasons = new CurrentSeasonsData();

    @NonNull
    private MatchDayGalleryStreamData matchDayGalleryStream = new MatchDayGalleryStreamData();

    @NonNull
    private VideoData video = new VideoData();

    /**
     * Declared last among the modules and still above subModules, so it is already created when
     * the array is built.
     */
    private SingleNewsByIdData singleNewsById = new SingleNewsByIdData();

    // All sub modules in set-up order.
    private IDataSubModule[] subModules =
            new IDataSubModule[]{
                    club,
                    news,
                    singleNews,
                    singleNewsById,
                    newsByCategories,
                    whitelistedCategories,
                    schedule,
                    socialStream,
                    activitiesStream,
                    videoStream,
                    galleryStream,
                    standings,
                    pushRegistration,
                    files,
                    selfieFilter,
                    matchDay,
                    round,
                    matchDayActivities,
                    settings,
                    location,
                    customFields,
                    foreground,
                    networkConnectivity,
                    imprint,
                    imprintPage,
                    contactPage,
                    privacyPage,
                    privacyPage2,
                    netRadio,
                    customFields,
                    playerPageDetails,
                    playersPagesDetails,
                    currentSeasonSquad,
                    squads,
                    matchFacts,
                    teamStats,
                    polls,
                    scorers,
                    fairness,
                    goalGetters,
                    splashImage,
                    squadImage,
                    pages,
                    places,
                    tournamentRounds,
                    socialStreamAccountHandle,
                    matchDayEvents,
                    currentSeasons,
                    matchDayGalleryStream,
                    video
            };

    private Data(
            @NonNull IAppConfiguration appConfig,
            @NonNull IClubConfiguration clubConfig,
            @NonNull IDataConfiguration dataConfig,
            @NonNull Network network,
            @NonNull ICouldMessagingClient cloudMessagingClient,
            @NonNull ILocationsFactory locationsFactory,
            @NonNull Context applicationContext
    ) {
        // Assigned before any module is set up, so a module that calls a static getter during
        // setUp gets this instance instead of null.
        instance = this;

        // One storage object shared by every module set up below.
        DataStorage dataStorage = new DataStorage(applicationContext);

        // First pass: set up the entries in array order. A module set up earlier in the array is
        // ready before the ones after it.
        for (IDataSubModule subModule : subModules) {
            subModule.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
        }

        // Second pass, run only after the first loop has finished, so onSetUpComplete can rely on
        // every listed module having been set up.
        for (IDataSubModule subModule : subModules) {
            subModule.onSetUpComplete();
        }
    }

}

/*
 * Collects club settings through chained setters, or by copying an existing IClubConfiguration,
 * and build turns them into a new private IClubConfiguration. That configuration's fields start at
 * fallback defaults. build checks each collected value with validateField, where null, empty text
 * and empty collections count as missing. A missing value is logged and the default stays in
 * place, while a present value overwrites it. Collections are copied at build time, so later
 * changes to the builder do not alter configurations already built.
 */
package de.galvovio.core.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.dataprovider.SelfieFilterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ClubConfigurationBuilder {

	@Nullable
	private String baseBackendUrl;

	@Nullable
	private String authToken;

	@Nullable
	private Integer clubId;

	@Nullable
	private String socialStreamHandle;

	/**
	 * Starts empty, which build treats as missing, so the built default is kept unless a non-empty
	 * prefix was copied from a source configuration.
	 */
	@NonNull
	private String audiencePushTagPrefix = "";

	/**
	 * A set, so a topic repeated in the source configuration is kept only once.
	 */
	@NonNull
	private Set<String> pushTags = new ArraySet<>();

	@NonNull
	private final ArrayList<SelfieFilterData.SelfieFilter> selfieFilters = new ArrayList<>();

	@Nullable
	private Double stadiumLat;

	@Nullable
	private Double stadiumLon;

	@Nullable
	private String shopUrl;

	@Nullable
	private String ticketShopUrl;

	@Nullable
	private String imprintPageHandle;

	@Nullable
	private String contactPageHandle;

	@Nullable
	private String privacyPageHandle;

	@Nullable
	private String privacyPageHandle2;

	@Nullable
	private String pollsSecret;

	@Nullable
	private String senderId;

	// region Getter and Setter

	private boolean isFieldMissing(@Nullable Object value, @NonNull String fieldName) {
		return this.validateField(value, fieldName, false);
	}

	/**
	 * Returns true when the value is missing. Required fields log a warning and optional ones an
	 * info line, and in both cases the caller keeps its fallback. For example, an authToken of ""
	 * counts as missing and is logged as a required field.
	 */
	private boolean validateField(@Nullable Object value, @NonNull String fieldName, boolean required) {
		boolean missing = false;
		if (value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))
				|| (value instanceof Collection && ((Collection) value).isEmpty())) {

			if (required) {
				L.warn(this, "MISSING REQUIRED FIELD: " + fieldName + ". Will use fallback. INVESTIGATE!");
			} else {
				L.info(this, "Field not defined: " + fieldName + ". Not used?");
			}

			missing = true;
		}
		return missing;
	}

	public ClubConfigurationBuilder addSelfieFilter(@NonNull SelfieFilterData.SelfieFilter filter) {
		this.selfieFilters.add(filter);
		return this;
	}

	public ClubConfigurationBuilder setAuthToken(@Nullable String authToken) {
		this.authToken = authToken;
		return this;
	}

	public ClubConfigurationBuilder setBaseBackendUrl(@Nullable String baseBackendUrl) {
		this.baseBackendUrl = baseBackendUrl;
		return this;
	}

	/**
	 * Each call creates a new configuration object, so build can be called more than once.
	 */
	public IClubConfiguration build() {
		BuiltClubConfiguration config = new BuiltClubConfiguration();

		if (!this.isFieldMissing(this.baseBackendUrl, "baseBackendUrl")) {
			config.baseBackendUrl = this.baseBackendUrl;
		}

		// authToken and clubId are the two fields checked as required. A missing token leaves null
		// in place, and a missing id leaves the default 2.
		if (!this.validateField(this.authToken, "authToken", true)) {
			config.authToken = this.authToken;
		}

		if (!this.validateField(this.clubId, "clubId", true)) {
			config.clubId = this.clubId;
		}

		if (!this.isFieldMissing(this.socialStreamHandle, "socialStreamStreamHandle")) {
			config.socialStreamHandle = this.socialStreamHandle;
		}

		if (!this.isFieldMissing(this.shopUrl, "shopUrl")) {
			config.shopUrl = this.shopUrl;
		}

		if (!this.isFieldMissing(this.ticketShopUrl, "ticketShopUrl")) {
			config.ticketShopUrl = this.ticketShopUrl;
		}

		if (!this.isFieldMissing(this.pushTags, "pushTags")) {
			// Copied into a new list so the built configuration does not share the builder's set.
			config.pushTags = new ArrayList<>(this.pushTags);
		}

		if (!this.isFieldMissing(this.audiencePushTagPrefix, "audiencePushTagPrefix")) {
			config.audiencePushTagPrefix = this.audiencePushTagPrefix;
		}

		// The coordinates are taken only as a pair: if either one is null, both keep their
		// defaults.
		if (!this.isFieldMissing(this.stadiumLat, "stadiumLat") && !this.isFieldMissing(this.stadiumLon, "stadiumLon")) {
			config.stadiumLat = this.stadiumLat;
			config.stadiumLon = this.stadiumLon;
		}

		if (!this.isFieldMissing(this.selfieFilters, "selfieFilters")) {
			// Converted to an array snapshot, so filters added after build do not reach this
			// configuration.
			config.selfieFilters = this.selfieFilters.toArray(new SelfieFilterData.SelfieFilter[0]);
		}

		if (!this.isFieldMissing(this.imprintPageHandle, "imprintPageHandle")) {
			config.imprintPageHandle = this.imprintPageHandle;
		}

		if (!this.isFieldMissing(this.contactPageHandle, "contactPageHandle")) {
			config.contactPageHandle = this.contactPageHandle;
		}

		if (!this.isFieldMissing(this.privacyPageHandle, "privacyPageHandle")) {
			config.privacyPageHandle = this.privacyPageHandle;
		}

		if (!this.isFieldMissing(this.privacyPageHandle2, "privacyPageHandle2")) {
			config.privacyPageHandle2 = this.privacyPageHandle2;
		}

		if (!this.isFieldMissing(this.pollsSecret, "pollsSecret")) {
			config.pollsSecret = this.pollsSecret;
		}

		if (!this.isFieldMissing(this.senderId, "senderId")) {
			config.senderId = this.senderId;
		}

		return config;
	}

	/**
	 * The int is autoboxed into the nullable field, so once an id is set it passes the required
	 * check.
	 */
	public ClubConfigurationBuilder setClubId(int clubId) {
		this.clubId = clubId;
		return this;
	}

	public ClubConfigurationBuilder setPollsSecret(@NonNull String pollsSecret) {
		this.pollsSecret = pollsSecret;
		return this;
	}

	public ClubConfigurationBuilder setSocialStreamHandle(@Nullable String socialStreamHandle) {
		this.socialStreamHandle = socialStreamHandle;
		return this;
	}

	// endregion

	// region Construction methods

	public ClubConfigurationBuilder()
	{
		;
	}

	/**
	 * Copies each value of the given configuration so that build can reproduce it. Values that are
	 * empty there are treated as missing again and replaced by defaults.
	 */
	public ClubConfigurationBuilder(IClubConfiguration config) {
		this.baseBackendUrl = config.getBaseBackendUrl();
		this.authToken = config.getAuthToken();
		this.clubId = config.getClubId();
		// Reset to a new set owned by this builder before the source topics are added.
		this.pushTags = new ArraySet<>();
		this.socialStreamHandle = config.getSocialStreamHandle();

		// A null prefix is skipped so the field stays non-null.
		if (config.getAudiencePushTagPrefix() != null) {
			this.audiencePushTagPrefix = config.getAudiencePushTagPrefix();
		}

		if (config.getTopics() != null) {
			this.pushTags.addAll(config.getTopics());
		}

		// The source's selfie filters are appended to the final list that already exists.
		if (config.getSelfieFilters() != null) {
			this.selfieFilters.addAll(Arrays.asList(config.getSelfieFilters()));
		}

		// getLatitude and getLongitude return primitives, so these autoboxed values are never null
		// here.
		this.stadiumLat = config.getLatitude();
		this.stadiumLon = config.getLongitude();
		this.shopUrl = config.getShopUrl();
		this.ticketShopUrl = config.getTicketShopUrl();
		this.imprintPageHandle = config.getImprintPageHandle();
		this.contactPageHandle = config.getContactPageHandle();
		this.privacyPageHandle = config.getPrivacyPageHandle();
		this.privacyPageHandle2 = config.getPrivacyPageHandle2();
		this.pollsSecret = config.getPollsSecret();
		this.senderId = config.getSenderId();
	}

	// endregion

	private class BuiltClubConfiguration implements IClubConfiguration {

		/**
		 * The field initializers hold the fallbacks, and build overwrites only the fields whose
		 * builder values pass validation.
		 */
		@NonNull String baseBackendUrl = "https://api.backend.example/";
		@Nullable String authToken = null;
		@NonNull Integer clubId = 2;
		@NonNull String socialStreamHandle = "";
		@NonNull ArrayList<String> pushTags = new ArrayList<>();
		@NonNull String audiencePushTagPrefix = "";
		@NonNull SelfieFilterData.SelfieFilter[] selfieFilters = new SelfieFilterData.SelfieFilter[0];
		@NonNull String shopUrl = "https://www.shop.example/";
		@NonNull String ticketShopUrl = "https://www.shop.example/";
		double stadiumLat = 48.1265483;
		double stadiumLon = 11.559054;
		@NonNull String imprintPageHandle = "";
		@NonNull String contactPageHandle = "";
		@NonNull String privacyPageHandle= "";
		@NonNull String privacyPageHandle2 = "";
		@NonNull String pollsSecret = "";
		@Nullable String senderId = null;
		/**
		 * The two size strings are fixed and cannot be set through the builder.
		 */
		@NonNull String splashUniqueSize = "splash_unique_size";
		@NonNull String teamUniqueSize = "team_unique_size";

		@Nullable
		@Override
		public String getAuthToken() {
			return this.authToken;
		}

		@NonNull
		@Override
		public String getAudiencePushTagPrefix() {
			return this.audiencePushTagPrefix;
		}

		@NonNull
		@Override
		public Integer getClubId() {
			return this.clubId;
		}

		@Nullable
		@Override
		public String getSenderId() {
			return this.senderId;
		}

		@NonNull
		@Override
		public String getBaseBackendUrl() {
			return this.baseBackendUrl;
		}

		@NotNull
		@Override
		public String getTeamUniqueSize() {
			return this.teamUniqueSize;
		}

		@NonNull
		@Override
		public String getPrivacyPageHandle2() {
			return this.privacyPageHandle2;
		}

		@Override
		public double getLatitude() {
			return this.stadiumLat;
		}

		@NonNull
		@Override
		public String getContactPageHandle() {
			return this.contactPageHandle;
		}

		@NonNull
		@Override
		public String getPrivacyPageHandle() {
			return this.privacyPageHandle;
		}

		@NonNull
		@Override
		public String getPollsSecret() {
			return this.pollsSecret;
		}

		@NonNull
		@Override
		public String getShopUrl() {
			return this.shopUrl;
		}

		@NonNull
		@Override
		public ArrayList<String> getTopics() {
			// Returns the stored list itself, so changes a caller makes to it show up in this
			// configuration.
			return pushTags;
		}

		@NonNull
		@Override
		public String getTicketShopUrl() {
			return this.ticketShopUrl;
		}

		@NotNull
		@Override
		public String getSplashUniqueSize() {
			return this.splashUniqueSize;
		}

		@NonNull
		@Override
		public String getSocialStreamHandle() {
			return this.socialStreamHandle;
		}

		@NonNull
		@Override
		public String getImprintPageHandle() {
			return this.imprintPageHandle;
		}

		@NonNull
		@Override
		public SelfieFilterData.SelfieFilter[] getSelfieFilters() {
			return this.selfieFilters;
		}

		@Override
		public double getLongitude() {
			return this.stadiumLon;
		}
	}
}

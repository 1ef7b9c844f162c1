/*
 * Builds one fixed catalogue of typed remote settings and exposes each as a public final field for
 * the rest of the program to read. Every setting is described by a snake_case key, usually a
 * default, and optional bounds, flags or a validator. All of them are built against the single
 * provider this instance owns. Five integer limits come from field initializers, and every other
 * setting is built inside the constructor, either through the short StringBuilderUtils helpers or
 * through a SettingBuilders chain that ends in build, buildSet or buildIdList. Durations share one
 * seconds unit, and the session id is stored last. A static helper narrows a string setting to
 * three visibility values.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.telegram.messenger.BuildFlags;

/**
 * Declared final, and every instance field is public final. Each field is therefore assigned
 * exactly once, either at its declaration or in the constructor, as Java requires for blank
 * finals, and readers cannot replace a setting object after construction.
 */
public final class RemoteConfig2 {
    /**
     * Lists the four keys whose builders in the constructor set timeUnit to seconds: the three
     * story stealth periods and the authorization autoconfirm period. Each string is identical to
     * the key() passed to one DurationSettingBuilder below. If a key is renamed there without the
     * same change here, the array and the built settings no longer name the same entries.
     */
    public static final String[] PERIOD_KEYS = {
        "stories_stealth_future_period",
        "stories_stealth_past_period",
        "stories_stealth_cooldown_period",
        "authorization_autoconfirm_period",
    };

    /**
     * Java runs field initializers in source order before the constructor body. This line must
     * therefore stay above the five intSetting fields that follow; if it were moved below them,
     * those calls would receive a null provider. Every build call in the class is passed this same
     * instance, so a RemoteConfig2 and its provider always belong together.
     */
    public final ConfigProvider provider = new ConfigProvider();
    /**
     * These five initializers run before the constructor body, so they are built first, ahead of
     * starsSuggestedPostAgeMin. The helper takes a key, a default and two bounds, the same shape
     * the spelled-out setDefault and range chains use further down. Here the default 10 sits
     * inside 0..Integer.MAX_VALUE, so zero is an allowed amount.
     */
    public final IntSetting starsPaidMessagesChannelAmountDefault = StringBuilderUtils.intSetting("stars_paid_messages_channel_amount_default", 10, 0, Integer.MAX_VALUE, this.provider);
    /**
     * The bounds 0..1000 make the default 850 read as 850/1000 = 85 percent. The TON counterpart
     * three lines down uses the same default and range. The stargift resale commissions in the
     * constructor use 800, which is 80 percent.
     */
    public final IntSetting starsSuggestedPostCommissionPermille = StringBuilderUtils.intSetting("stars_suggested_post_commission_permille", 850, 0, 1000, this.provider);
    /**
     * The minimum and maximum are two independent settings, each with its own 0..Integer.MAX_VALUE
     * range. The pair is ordered only as long as the two values are. With the defaults, 5 is below
     * 100000.
     */
    public final IntSetting starsSuggestedPostAmountMin = StringBuilderUtils.intSetting("stars_suggested_post_amount_min", 5, 0, Integer.MAX_VALUE, this.provider);
    public final IntSetting starsSuggestedPostAmountMax = StringBuilderUtils.intSetting("stars_suggested_post_amount_max", 100000, 0, Integer.MAX_VALUE, this.provider);
    public final IntSetting tonSuggestedPostCommissionPermille = StringBuilderUtils.intSetting("ton_suggested_post_commission_permille", 850, 0, 1000, this.provider);
    /**
     * The fields from here on are blank finals filled in by the constructor. Each must be assigned
     * exactly once on every path, and the constructor meets that by assigning them in one
     * straight-line sequence with no branches, loops or early returns.
     */
    public final DurationSetting starsSuggestedPostAgeMin;
    public final DurationSetting starsSuggestedPostFutureMin;
    public final DurationSetting starsSuggestedPostFutureMax;
    public final DoubleSetting tonUsdRate;
    public final BooleanSetting needAgeVideoVerification;
    public final IntSetting starsStargiftResaleCommissionPermille;
    public final IntSetting tonStargiftResaleCommissionPermille;
    public final IntSetting starsStargiftResaleAmountMin;
    public final IntSetting starsStargiftResaleAmountMax;
    /**
     * These TON amount bounds are LongSettings rather than IntSettings because the constructor's
     * default for the maximum, 10_000_000_000_000, is far above Integer.MAX_VALUE (2,147,483,647)
     * and cannot be held in an int.
     */
    public final LongSetting tonStargiftResaleAmountMin;
    public final LongSetting tonStargiftResaleAmountMax;
    public final BooleanSetting stargiftsFragmentResaleEnabled;
    public final BooleanSetting stargiftsFixedSaleEnabled;
    public final StringSetting stargiftsStarsResale;
    public final StringSetting stargiftsTonResale;
    public final IntSetting stargiftsMergedResaleCollectionsLimit;
    public final BooleanSetting starsResaleTonTopupEnabled;
    public final BooleanSetting stargiftsCraftMintedFirstSource;
    public final BooleanSetting androidMtprotoEngine;
    public final BooleanSetting simBindDiagnostics;
    public final IntSetting stargiftsCollectionsLimit;
    public final IntSetting storiesAlbumsLimit;
    public final DurationSetting messageTypingDraftTtl;
    public final DurationSetting groupCallMessageTtl;
    public final IntSetting groupCallMessageLengthLimit;
    public final IntSetting contactNoteLengthLimit;
    public final IntSetting passkeysAccountPasskeysMax;
    public final BooleanSetting settingsDisplayPasskeys;
    public final StringSetting androidCallAudioDevice;
    public final StringSetting androidGroupCallEngine;
    public final IntSetting groupCallDredLoss;
    public final BooleanSetting killswitchDisableGroupCallDredReceive;
    public final BooleanSetting killswitchDisableCallDred;
    public final BooleanSetting disableBlurInLightTheme;
    public final BooleanSetting disableBlurInDarkTheme;
    public final DurationSetting noForwardsRequestExpirePeriod;
    public final DurationSetting pollClosePeriodMax;
    public final StringSetting musicSearchUsername;
    public final IntSetting pollAnswersMax;
    public final IntSetting pollCountriesMax;
    public final IntSetting pollAnswerLengthMax;
    public final IntSetting pollCaptionLengthMax;
    public final DurationSetting pollAnswerDeletePeriod;
    public final IntSetting botsCreateLimitDefault;
    public final IntSetting botsCreateLimitPremium;
    public final IntSetting botAdditionalUsernamesLimit;
    public final StringSetting phoneCountryIso2;
    public final IntSetting aicomposeToneExamplesNum;
    public final IntSetting aicomposeToneTitleLengthMax;
    public final IntSetting aicomposeTonePromptLengthMax;
    public final IntSetting aicomposeToneSavedLimitDefault;
    public final IntSetting aicomposeToneSavedLimitPremium;
    public final BooleanSetting messagePrimaryEditedDate;
    public final IntSetting richMessageLengthLimit;
    public final IntSetting richMessageMaxBlocks;
    public final IntSetting richMessageMaxDepth;
    public final IntSetting richMessageMaxMedia;
    public final IntSetting richMessageMaxTableCols;
    public final StringSetting richMessagePosting;
    public final StringSetting speechToText;
    public final StringSetting newsFeed;
    public final IntSetting messageLengthLimitDefault;
    public final IntSetting messageLengthLimitPremium;
    public final IntSetting quickReplyMessagesLimit;
    public final IntSetting ephemeralWelcomeMessagesMax;
    public final BooleanSetting androidAudioRecorderV2Disabled;
    public final BooleanSetting starsSpendTopupInvoiceDisabled;
    /**
     * Set-valued settings come from a stringSetSetting builder finished with buildSet rather than
     * build. The same StringSettingBuilder type also serves plain strings and the id list, so the
     * final call decides which setting type comes back.
     */
    public final StringSetSetting botAllowedSuffixes;
    public final BooleanSetting walletAvailable;
    public final BooleanSetting walletPaidMessageRecipientMessageAmountCheck;
    public final LongSetting walletTransferMinNanos;
    public final StringSetSetting walletCardBgGifts;
    public final BooleanSetting walletStaking;
    /**
     * This is the only id-list setting. Its builder comes from SettingBuilders.idListSetting, it
     * is finished with buildIdList, and the constructor assigns no default for it.
     */
    public final IdListSetting agentBotIds;
    public final BooleanSetting widgetsDisabled;
    public final IntSetting widgetsProcesses;
    public final BooleanSetting downloadImprovementKillswitch;
    public final BooleanSetting pkpassPreviewDisabled;
    public final LongSetting boostsPerSentGift;
    public final LongSetting giveawayBoostsPerPremium;
    public final LongSetting giveawayPeriodMax;
    public final LongSetting giveawayAddPeersMax;
    public final LongSetting giveawayCountriesMax;
    public final BooleanSetting premiumGiftTextFieldIcon;
    public final BooleanSetting premiumGiftAttachMenuIcon;
    public final BooleanSetting uploadMarkupVideo;
    public final StringSetting premiumBotUsername;
    public final IntSetting verifyAgeMin;
    public final StringSetting premiumInvoiceSlug;
    public final BooleanSetting dialogFiltersEnabled;
    public final StringSetting youtubePip;
    public final BooleanSetting saveGifsWithStickers;
    public final BooleanSetting autoarchiveSettingAvailable;
    public final IntSetting groupcallVideoParticipantsMax;
    public final IntSetting chatReadMarkSizeThreshold;
    public final IntSetting chatReadMarkExpirePeriod;
    public final IntSetting pmReadDateExpirePeriod;
    public final BooleanSetting stickersEmojiSuggestOnlyApi;
    public final IntSetting ringtoneSizeMax;
    public final IntSetting ringtoneDurationMax;
    public final IntSetting savedGifsLimitDefault;
    public final IntSetting savedGifsLimitPremium;
    public final IntSetting stickersFavedLimitDefault;
    public final IntSetting stickersFavedLimitPremium;
    public final IntSetting pinnedDialogsCountMaxDefault;
    public final IntSetting pinnedDialogsCountMaxPremium;
    public final IntSetting dialogFiltersLimitDefault;
    public final IntSetting dialogFiltersLimitPremium;
    public final IntSetting dialogFiltersChatsLimitDefault;
    public final IntSetting dialogFiltersChatsLimitPremium;
    public final IntSetting dialogFiltersPinnedLimitDefault;
    public final IntSetting dialogFiltersPinnedLimitPremium;
    public final IntSetting channelsPublicLimitPremium;
    public final IntSetting captionLengthLimitDefault;
    public final IntSetting captionLengthLimitPremium;
    public final IntSetting storyCaptionLengthLimitDefault;
    public final IntSetting storyCaptionLengthLimitPremium;
    public final IntSetting aboutLengthLimitDefault;
    public final IntSetting aboutLengthLimitPremium;
    public final IntSetting reactionsUserMaxDefault;
    public final IntSetting reactionsUserMaxPremium;
    public final IntSetting forumUpgradeParticipantsMin;
    public final IntSetting topicsPinnedLimit;
    public final IntSetting telegramAntispamGroupSizeMin;
    public final IntSetting hiddenMembersGroupSizeMin;
    /**
     * Held as an IntSetting, not a DurationSetting, so its default 3600 is not tied to the shared
     * seconds unit the way the story stealth periods are.
     */
    public final IntSetting chatlistUpdatePeriod;
    public final IntSetting androidCheckResetLangpack;
    public final IntSetting chatlistInvitesLimitDefault;
    public final IntSetting storyExpiringLimitDefault;
    public final IntSetting storyExpiringLimitPremium;
    public final IntSetting storiesSuggestedReactionsLimitDefault;
    public final IntSetting storiesSuggestedReactionsLimitPremium;
    public final IntSetting storiesSentWeeklyLimitDefault;
    public final IntSetting storiesSentWeeklyLimitPremium;
    public final IntSetting storiesSentMonthlyLimitDefault;
    public final IntSetting storiesSentMonthlyLimitPremium;
    public final IntSetting chatlistsJoinedLimitDefault;
    public final IntSetting stargiftsMessageLengthMax;
    public final BooleanSetting botFullscreenBlurDisable;
    public final StringSetting tonBlockchainExplorerUrl;
    /**
     * Stars amount ceilings such as this one are LongSettings, while the group call message
     * ceiling further down is an IntSetting with the same default of 10000.
     */
    public final LongSetting starsPaidMessageAmountMax;
    public final IntSetting starsPaidMessageCommissionPermille;
    public final IntSetting stargiftsPinnedToTopLimit;
    public final BooleanSetting starsPaidMessagesAvailable;
    public final BooleanSetting enableGiftsInProfile;
    public final StringSetting storiesEntities;
    public final IntSetting quoteLengthMax;
    public final BooleanSetting giveawayGiftsPurchaseAvailable;
    public final IntSetting transcribeAudioTrialDurationMax;
    public final IntSetting recommendedChannelsLimitDefault;
    public final IntSetting recommendedChannelsLimitPremium;
    public final IntSetting boostsChannelLevelMax;
    public final IntSetting channelRestrictSponsoredLevelMin;
    public final IntSetting channelAutotranslationLevelMin;
    public final IntSetting channelBgIconLevelMin;
    public final IntSetting channelProfileBgIconLevelMin;
    public final IntSetting channelEmojiStatusLevelMin;
    public final IntSetting groupCustomWallpaperLevelMin;
    public final IntSetting groupTranscribeLevelMin;
    public final IntSetting quickRepliesLimit;
    public final IntSetting groupWallpaperLevelMin;
    public final IntSetting groupEmojiStatusLevelMin;
    public final IntSetting groupEmojiStickersLevelMin;
    public final IntSetting groupProfileBgIconLevelMin;
    public final IntSetting channelWallpaperLevelMin;
    public final IntSetting channelCustomWallpaperLevelMin;
    public final IntSetting savedDialogsPinnedLimitDefault;
    public final IntSetting savedDialogsPinnedLimitPremium;
    public final IntSetting uploadPremiumSpeedupNotifyPeriod;
    public final IntSetting introTitleLengthLimit;
    public final IntSetting introDescriptionLengthLimit;
    public final IntSetting businessChatLinksLimit;
    public final BooleanSetting newNoncontactPeersRequirePremiumWithoutOwnpremium;
    public final StringSetting premiumManageSubscriptionUrl;
    public final IntSetting storiesPinnedToTopCountMax;
    public final LongSetting starsRevenueWithdrawalMin;
    public final LongSetting starsPaidPostAmountMax;
    public final IntSetting botPreviewMediasMax;
    public final StringSetting tonProxyAddress;
    public final StringSetting weatherSearchUsername;
    public final BooleanSetting storyWeatherPreload;
    public final BooleanSetting starsGiftsEnabled;
    public final BooleanSetting stargiftsBlocked;
    public final LongSetting starsPaidReactionAmountMax;
    public final LongSetting starsSubscriptionAmountMax;
    public final BooleanSetting sponsoredLinksInappAllow;
    public final BooleanSetting starrefProgramAllowed;
    public final BooleanSetting starrefConnectAllowed;
    public final IntSetting starrefMinCommissionPermille;
    public final IntSetting starrefMaxCommissionPermille;
    public final IntSetting botVerificationDescriptionLengthLimit;
    public final BooleanSetting callRequestsDisabled;
    public final IntSetting todoTitleLengthMax;
    public final IntSetting todoItemLengthMax;
    public final StringSetting translationsManualEnabled;
    public final StringSetting translationsAutoEnabled;
    public final IntSetting starsGroupcallMessageAmountMax;
    public final LongSetting tonStakeddiceStakeAmountMin;
    public final LongSetting tonStakeddiceStakeAmountMax;
    public final BooleanSetting starsPurchaseBlocked;
    public final StringSetting verifyAgeBotUsername;
    public final StringSetting verifyAgeCountry;
    public final BooleanSetting getfileExperimentalParams;
    public final BooleanSetting videoIgnoreAltDocuments;
    public final BooleanSetting channelRevenueWithdrawalEnabled;
    public final BooleanSetting showAnnualPerMonth;
    public final BooleanSetting canEditFactcheck;
    public final IntSetting factcheckLengthLimit;
    public final LongSetting freezeSinceDate;
    public final LongSetting freezeUntilDate;
    public final StringSetting freezeAppealUrl;
    public final BooleanSetting premiumPurchaseBlocked;
    /**
     * This is the only float-valued setting. Its default 0.625F is exactly 5/8, which a binary
     * float represents without rounding.
     */
    public final FloatSetting animatedEmojisZoom;
    public final LongSetting storiesChangelogUserId;
    public final DurationSetting storiesStealthFuturePeriod;
    public final DurationSetting storiesStealthCooldownPeriod;
    public final IntSetting largeQueueMaxActiveOperationsCount;
    public final IntSetting smallQueueMaxActiveOperationsCount;
    /**
     * The default-tier public channel limit is declared and built far from its premium counterpart
     * channelsPublicLimitPremium. Field order here does not group the two tiers.
     */
    public final IntSetting channelsPublicLimitDefault;
    public final DurationSetting authorizationAutoconfirmPeriod;
    public final IntSetting reactionsUniqMax;
    public final BooleanSetting androidCollectDeviceStats;
    public final IntSetting channelsLimitDefault;
    public final IntSetting channelsLimitPremium;
    public final IntSetting uploadMaxFilepartsDefault;
    public final IntSetting uploadMaxFilepartsPremium;
    public final DoubleSetting uploadPremiumSpeedupUpload;
    public final DoubleSetting uploadPremiumSpeedupDownload;
    /**
     * The key ends in x1000, and its builder applies scale(0.001), the reciprocal of that factor.
     * The withdraw rate on the next line is built the same way, with defaults 2000.0 and 1200.0.
     */
    public final DoubleSetting starsUsdSellRateX1000;
    public final DoubleSetting starsUsdWithdrawRateX1000;
    public final IntSetting chatlistInvitesLimitPremium;
    public final IntSetting chatlistsJoinedLimitPremium;
    public final DurationSetting stargiftsConvertPeriodMax;
    public final IntSetting conferenceCallSizeLimit;
    public final IntSetting todoItemsMax;
    public final BooleanSetting keepAliveService;
    public final BooleanSetting backgroundConnection;
    public final StringSetSetting premiumPlaymarketDirectCurrencyList;
    public final StringSetSetting urlAuthDomains;
    public final StringSetSetting autologinDomains;
    public final StringSetSetting exportRegex;
    public final StringSetSetting exportGroupUrls;
    public final StringSetSetting exportPrivateUrls;
    /**
     * Assigned as the constructor's final step, after every setting has been built. If code run
     * during those builds reads it through this, such as the LimitValidator and DurationValidator
     * instances that receive this, it sees Java's default 0 rather than the argument.
     */
    public final int sessionId;

    /**
     * Builds every setting in a fixed order against this.provider and then records sessionId. Each
     * builder is a fresh local used for one setting only. Every chain sets key() first and calls a
     * build method last, with unit, default, bounds, flags, alias or validator in between. New
     * settings should keep that shape.
     */
    public RemoteConfig2(int sessionId) {
        DurationSettingBuilder ageMinBuilder = SettingBuilders.duration();
        ageMinBuilder.key("stars_suggested_post_age_min");
        // This single TimeUnit.SECONDS value is reused by every DurationSettingBuilder in the
        // constructor, so each duration default below is a count of seconds. Changing this line
        // reinterprets all of them at once.
        TimeUnit unit = TimeUnit.SECONDS;
        ageMinBuilder.timeUnit = unit;
        // 86400 seconds is 24 × 60 × 60, one day. noForwardsRequestExpirePeriod later uses the
        // same figure.
        ageMinBuilder.setDefault(86400L);
        this.starsSuggestedPostAgeMin = ageMinBuilder.build(this.provider);
        DurationSettingBuilder futureMinBuilder = SettingBuilders.duration();
        futureMinBuilder.key("stars_suggested_post_future_min");
        futureMinBuilder.timeUnit = unit;
        // 300 seconds is five minutes, the same default as poll_answer_delete_period and
        // stories_stealth_past_period.
        futureMinBuilder.setDefault(300L);
        this.starsSuggestedPostFutureMin = futureMinBuilder.build(this.provider);
        DurationSettingBuilder futureMaxBuilder = SettingBuilders.duration();
        futureMaxBuilder.key("stars_suggested_post_future_max");
        futureMaxBuilder.timeUnit = unit;
        // 2678400 seconds is 31 × 86400, thirty-one days. With the five-minute minimum above, the
        // default window runs from 300 to 2678400 seconds ahead.
        futureMaxBuilder.setDefault(2678400L);
        this.starsSuggestedPostFutureMax = futureMaxBuilder.build(this.provider);
        DoubleSettingBuilder tonUsdRateBuilder = SettingBuilders.doubleSetting();
        tonUsdRateBuilder.key("ton_usd_rate");
        // The default 3.0 is above zero, consistent with the positive() constraint added on the
        // next line.
        tonUsdRateBuilder.defaultValue = 3.0;
        tonUsdRateBuilder.positive();
        this.tonUsdRate = tonUsdRateBuilder.build(this.provider);
        StringSettingBuilder learnMoreUrlBuilder = SettingBuilders.stringSetting();
        learnMoreUrlBuilder.key("stars_rating_learnmore_url");
        learnMoreUrlBuilder.defaultValue = "https://telegram.org/blog/telegram-stars";
        learnMoreUrlBuilder.build(this.provider);
        // No defaultValue is assigned here, so this flag starts from whatever
        // BooleanSettingBuilder holds initially. Several flags further down instead set
        // defaultValue to true or false explicitly.
        BooleanSettingBuilder ageVerificationBuilder = SettingBuilders.booleanSetting();
        ageVerificationBuilder.key("need_age_video_verification");
        this.needAgeVideoVerification = ageVerificationBuilder.build(this.provider);
        // Both stargift resale commissions are bounded 0..1000 like the other permille settings.
        // Each defaults to 800, that is 800/1000 = 80 percent, for the stars variant and the TON
        // variant alike.
        this.starsStargiftResaleCommissionPermille = StringBuilderUtils.intSetting("stars_stargift_resale_commission_permille", 800, 0, 1000, this.provider);
        this.tonStargiftResaleCommissionPermille = StringBuilderUtils.intSetting("ton_stargift_resale_commission_permille", 800, 0, 1000, this.provider);
        // The star resale bounds, 125 and 35000, both fit in an int, so the helper is used. The
        // TON bounds below switch to long builders.
        this.starsStargiftResaleAmountMin = StringBuilderUtils.intSetting("stars_stargift_resale_amount_min", 125, 0, Integer.MAX_VALUE, this.provider);
        this.starsStargiftResaleAmountMax = StringBuilderUtils.intSetting("stars_stargift_resale_amount_max", 35000, 0, Integer.MAX_VALUE, this.provider);
        LongSettingBuilder tonResaleMinBuilder = SettingBuilders.longSetting();
        tonResaleMinBuilder.key("ton_stargift_resale_amount_min");
        // 10_000_000 uses Java's underscore digit grouping and equals ten million. positive() is
        // applied to both TON bounds.
        tonResaleMinBuilder.defaultValue = 10_000_000L;
        tonResaleMinBuilder.positive();
        this.tonStargiftResaleAmountMin = tonResaleMinBuilder.build(this.provider);
        LongSettingBuilder tonResaleMaxBuilder = SettingBuilders.longSetting();
        tonResaleMaxBuilder.key("ton_stargift_resale_amount_max");
        // 10_000_000_000_000 is 10^13, which overflows int, so a long builder is used. The L
        // suffix is required because an int literal of that size would not compile.
        tonResaleMaxBuilder.defaultValue = 10_000_000_000_000L;
        tonResaleMaxBuilder.positive();
        this.tonStargiftResaleAmountMax = tonResaleMaxBuilder.build(this.provider);
        BooleanSettingBuilder fragmentResaleBuilder = SettingBuilders.booleanSetting();
        fragmentResaleBuilder.key("stargifts_fragment_resale_enabled");
        // restricted() is added to this flag and to many other flags and strings in the
        // constructor, but not to all of them. Its effect lives in the builder, so when a block is
        // duplicated, the call should be copied along with the key.
        fragmentResaleBuilder.restricted();
        this.stargiftsFragmentResaleEnabled = fragmentResaleBuilder.build(this.provider);
        BooleanSettingBuilder fixedSaleBuilder = SettingBuilders.booleanSetting();
        fixedSaleBuilder.key("stargifts_fixed_sale_enabled");
        fixedSaleBuilder.restricted();
        this.stargiftsFixedSaleEnabled = fixedSaleBuilder.build(this.provider);
        StringSettingBuilder starsResaleBuilder = SettingBuilders.stringSetting();
        starsResaleBuilder.key("stargifts_stars_resale");
        // Both resale strings default to "default". Passed through normalizedVisibility, that
        // value comes back unchanged, as does any value other than "visible" or "hidden".
        starsResaleBuilder.defaultValue = "default";
        starsResaleBuilder.restricted();
        this.stargiftsStarsResale = starsResaleBuilder.build(this.provider);
        StringSettingBuilder tonResaleBuilder = SettingBuilders.stringSetting();
        tonResaleBuilder.key("stargifts_ton_resale");
        tonResaleBuilder.defaultValue = "default";
        tonResaleBuilder.restricted();
        this.stargiftsTonResale = tonResaleBuilder.build(this.provider);
        // The lower bound is 1 rather than 0, as with the collection and album limits below. Zero
        // is therefore outside the allowed range here, while the paid-message amounts at the top
        // of the class accept it.
        this.stargiftsMergedResaleCollectionsLimit = StringBuilderUtils.intSetting("stargifts_merged_resale_collections_limit", 5, 1, Integer.MAX_VALUE, this.provider);
        BooleanSettingBuilder tonTopupBuilder = SettingBuilders.booleanSetting();
        tonTopupBuilder.key("stars_resale_ton_topup_enabled");
        tonTopupBuilder.restricted();
        this.starsResaleTonTopupEnabled = tonTopupBuilder.build(this.provider);
        BooleanSettingBuilder craftMintedBuilder = SettingBuilders.booleanSetting();
        craftMintedBuilder.key("stargifts_craft_minted_first_source");
        this.stargiftsCraftMintedFirstSource = craftMintedBuilder.build(this.provider);
        BooleanSettingBuilder mtprotoEngineBuilder = SettingBuilders.booleanSetting();
        mtprotoEngineBuilder.key("android_mtproto_engine");
        // This flag spells out false as its default, while neighbouring flags such as
        // sim_bind_diagnostics leave defaultValue untouched. Both are restricted.
        mtprotoEngineBuilder.defaultValue = false;
        mtprotoEngineBuilder.restricted();
        this.androidMtprotoEngine = mtprotoEngineBuilder.build(this.provider);
        BooleanSettingBuilder simBindBuilder = SettingBuilders.booleanSetting();
        simBindBuilder.key("sim_bind_diagnostics");
        simBindBuilder.restricted();
        this.simBindDiagnostics = simBindBuilder.build(this.provider);
        // The helper call and the spelled-out chain right after it express the same configuration:
        // a key, default 100 and range 1..Integer.MAX_VALUE.
        this.stargiftsCollectionsLimit = StringBuilderUtils.intSetting("stargifts_collections_limit", 100, 1, Integer.MAX_VALUE, this.provider);
        IntSettingBuilder collectionGiftsBuilder = SettingBuilders.intSetting();
        collectionGiftsBuilder.key("stargifts_collection_gifts_limit");
        collectionGiftsBuilder.setDefault(100);
        collectionGiftsBuilder.range(1, Integer.MAX_VALUE);
        collectionGiftsBuilder.build(this.provider);
        IntSettingBuilder albumsLimitBuilder = SettingBuilders.intSetting();
        albumsLimitBuilder.key("stories_albums_limit");
        albumsLimitBuilder.setDefault(100);
        albumsLimitBuilder.range(1, Integer.MAX_VALUE);
        this.storiesAlbumsLimit = albumsLimitBuilder.build(this.provider);
        IntSettingBuilder albumStoriesBuilder = SettingBuilders.intSetting();
        albumStoriesBuilder.key("stories_album_stories_limit");
        albumStoriesBuilder.setDefault(100);
        albumStoriesBuilder.range(1, Integer.MAX_VALUE);
        albumStoriesBuilder.build(this.provider);
        DurationSettingBuilder typingDraftTtlBuilder = SettingBuilders.duration();
        typingDraftTtlBuilder.key("message_typing_draft_ttl");
        typingDraftTtlBuilder.timeUnit = unit;
        // The typing draft TTL defaults to 30 and the group call message TTL to 10. Both are read
        // through the shared SECONDS unit, so they are 30 and 10 seconds.
        typingDraftTtlBuilder.setDefault(30L);
        this.messageTypingDraftTtl = typingDraftTtlBuilder.build(this.provider);
        DurationSettingBuilder groupCallTtlBuilder = SettingBuilders.duration();
        groupCallTtlBuilder.key("group_call_message_ttl");
        groupCallTtlBuilder.timeUnit = unit;
        groupCallTtlBuilder.setDefault(10L);
        this.groupCallMessageTtl = groupCallTtlBuilder.build(this.provider);
        // Group call messages, contact notes and the passkey count all have a floor of 1. The two
        // lengths default to 128 and the passkey count to 5.
        this.groupCallMessageLengthLimit = StringBuilderUtils.intSetting("group_call_message_length_limit", 128, 1, Integer.MAX_VALUE, this.provider);
        this.contactNoteLengthLimit = StringBuilderUtils.intSetting("contact_note_length_limit", 128, 1, Integer.MAX_VALUE, this.provider);
        this.passkeysAccountPasskeysMax = StringBuilderUtils.intSetting("passkeys_account_passkeys_max", 5, 1, Integer.MAX_VALUE, this.provider);
        BooleanSettingBuilder displayPasskeysBuilder = SettingBuilders.booleanSetting();
        displayPasskeysBuilder.key("settings_display_passkeys");
        // The default follows BuildFlags.isDebug, so the same key starts true in debug builds and
        // false in all others.
        displayPasskeysBuilder.defaultValue = BuildFlags.isDebug;
        this.settingsDisplayPasskeys = displayPasskeysBuilder.build(this.provider);
        StringSettingBuilder callAudioDeviceBuilder = SettingBuilders.stringSetting();
        callAudioDeviceBuilder.key("android_call_audio_device");
        callAudioDeviceBuilder.defaultValue = "java";
        this.androidCallAudioDevice = callAudioDeviceBuilder.build(this.provider);
        StringSettingBuilder groupCallEngineBuilder = SettingBuilders.stringSetting();
        groupCallEngineBuilder.key("android_group_call_engine");
        groupCallEngineBuilder.defaultValue = "reference";
        this.androidGroupCallEngine = groupCallEngineBuilder.build(this.provider);
        // Range 0..100 with default 25. This is the only chain in the constructor that calls
        // clamped(); every other bounded integer only calls range. The chain ends with
        // restricted() before build.
        IntSettingBuilder dredLossBuilder = SettingBuilders.intSetting();
        dredLossBuilder.key("group_call_dred_loss");
        dredLossBuilder.setDefault(25);
        dredLossBuilder.range(0, 100);
        dredLossBuilder.clamped();
        dredLossBuilder.restricted();
        this.groupCallDredLoss = dredLossBuilder.build(this.provider);
        BooleanSettingBuilder dredReceiveKillswitchBuilder = SettingBuilders.booleanSetting();
        dredReceiveKillswitchBuilder.key("android_killswitch_disable_group_call_dred_receive");
        dredReceiveKillswitchBuilder.restricted();
        this.killswitchDisableGroupCallDredReceive = dredReceiveKillswitchBuilder.build(this.provider);
        BooleanSettingBuilder callDredKillswitchBuilder = SettingBuilders.booleanSetting();
        callDredKillswitchBuilder.key("android_killswitch_disable_call_dred");
        callDredKillswitchBuilder.restricted();
        this.killswitchDisableCallDred = callDredKillswitchBuilder.build(this.provider);
        BooleanSettingBuilder lightBlurBuilder = SettingBuilders.booleanSetting();
        lightBlurBuilder.key("android_disable_blur_in_light_theme");
        this.disableBlurInLightTheme = lightBlurBuilder.build(this.provider);
        BooleanSettingBuilder darkBlurBuilder = SettingBuilders.booleanSetting();
        darkBlurBuilder.key("android_disable_blur_in_dark_theme");
        this.disableBlurInDarkTheme = darkBlurBuilder.build(this.provider);
        DurationSettingBuilder noForwardsExpireBuilder = SettingBuilders.duration();
        noForwardsExpireBuilder.key("no_forwards_request_expire_period");
        noForwardsExpireBuilder.timeUnit = unit;
        noForwardsExpireBuilder.setDefault(86400L);
        this.noForwardsRequestExpirePeriod = noForwardsExpireBuilder.build(this.provider);
        DurationSettingBuilder pollClosePeriodBuilder = SettingBuilders.duration();
        pollClosePeriodBuilder.key("poll_close_period_max");
        pollClosePeriodBuilder.timeUnit = unit;
        // 2592000 seconds is 30 × 86400, thirty days, which is one day short of the suggested-post
        // future maximum above.
        pollClosePeriodBuilder.setDefault(2592000L);
        this.pollClosePeriodMax = pollClosePeriodBuilder.build(this.provider);
        StringSettingBuilder musicSearchBuilder = SettingBuilders.stringSetting();
        musicSearchBuilder.key("music_search_username");
        this.musicSearchUsername = musicSearchBuilder.build(this.provider);
        // Poll answers and countries share the default 12 with a floor of 1. Answer text defaults
        // to a cap of 100.
        this.pollAnswersMax = StringBuilderUtils.intSetting("poll_answers_max", 12, 1, Integer.MAX_VALUE, this.provider);
        this.pollCountriesMax = StringBuilderUtils.intSetting("poll_countries_max", 12, 1, Integer.MAX_VALUE, this.provider);
        this.pollAnswerLengthMax = StringBuilderUtils.intSetting("poll_answer_length_max", 100, 1, Integer.MAX_VALUE, this.provider);
        IntSettingBuilder pollQuestionBuilder = SettingBuilders.intSetting();
        pollQuestionBuilder.key("poll_question_length_max");
        pollQuestionBuilder.setDefault(255);
        pollQuestionBuilder.range(1, Integer.MAX_VALUE);
        pollQuestionBuilder.build(this.provider);
        IntSettingBuilder pollSolutionBuilder = SettingBuilders.intSetting();
        pollSolutionBuilder.key("poll_solution_length_max");
        pollSolutionBuilder.setDefault(200);
        pollSolutionBuilder.range(1, Integer.MAX_VALUE);
        pollSolutionBuilder.build(this.provider);
        IntSettingBuilder pollCaptionBuilder = SettingBuilders.intSetting();
        pollCaptionBuilder.key("poll_caption_length_max");
        // The caption default is 300 with a floor of 1. The question and solution lengths built
        // just above use 255 and 200 with the same floor.
        pollCaptionBuilder.setDefault(300);
        pollCaptionBuilder.range(1, Integer.MAX_VALUE);
        this.pollCaptionLengthMax = pollCaptionBuilder.build(this.provider);
        DurationSettingBuilder pollDeletePeriodBuilder = SettingBuilders.duration();
        pollDeletePeriodBuilder.key("poll_answer_delete_period");
        pollDeletePeriodBuilder.timeUnit = unit;
        pollDeletePeriodBuilder.setDefault(300L);
        this.pollAnswerDeletePeriod = pollDeletePeriodBuilder.build(this.provider);
        // The bot creation limits default to 20 and 40 with a floor of 1. Additional usernames
        // allow 0 as the lower bound and default to 2.
        this.botsCreateLimitDefault = StringBuilderUtils.intSetting("bots_create_limit_default", 20, 1, Integer.MAX_VALUE, this.provider);
        this.botsCreateLimitPremium = StringBuilderUtils.intSetting("bots_create_limit_premium", 40, 1, Integer.MAX_VALUE, this.provider);
        this.botAdditionalUsernamesLimit = StringBuilderUtils.intSetting("bot_additional_usernames_limit", 2, 0, Integer.MAX_VALUE, this.provider);
        StringSettingBuilder phoneCountryBuilder = SettingBuilders.stringSetting();
        phoneCountryBuilder.key("phone_country_iso2");
        phoneCountryBuilder.defaultValue = "en";
        this.phoneCountryIso2 = phoneCountryBuilder.build(this.provider);
        // This is the only aicompose limit with a finite upper bound: default 3 within 1..10. The
        // title, prompt and saved-tone limits that follow have only a floor of 1.
        this.aicomposeToneExamplesNum = StringBuilderUtils.intSetting("aicompose_tone_examples_num", 3, 1, 10, this.provider);
        this.aicomposeToneTitleLengthMax = StringBuilderUtils.intSetting("aicompose_tone_title_length_max", 12, 1, Integer.MAX_VALUE, this.provider);
        this.aicomposeTonePromptLengthMax = StringBuilderUtils.intSetting("aicompose_tone_prompt_length_max", 1024, 1, Integer.MAX_VALUE, this.provider);
        this.aicomposeToneSavedLimitDefault = StringBuilderUtils.intSetting("aicompose_tone_saved_limit_default", 5, 1, Integer.MAX_VALUE, this.provider);
        this.aicomposeToneSavedLimitPremium = StringBuilderUtils.intSetting("aicompose_tone_saved_limit_premium", 20, 1, Integer.MAX_VALUE, this.provider);
        BooleanSettingBuilder editedDateBuilder = SettingBuilders.booleanSetting();
        editedDateBuilder.key("message_primary_edited_date");
        this.messagePrimaryEditedDate = editedDateBuilder.build(this.provider);
        // The five rich-message limits share a floor of 1. The length default 32768 is 2^15, and
        // blocks, depth, media and table columns default to 500, 16, 50 and 20.
        this.richMessageLengthLimit = StringBuilderUtils.intSetting("rich_message_length_limit", 32768, 1, Integer.MAX_VALUE, this.provider);
        this.richMessageMaxBlocks = StringBuilderUtils.intSetting("rich_message_max_blocks", 500, 1, Integer.MAX_VALUE, this.provider);
        this.richMessageMaxDepth = StringBuilderUtils.intSetting("rich_message_max_depth", 16, 1, Integer.MAX_VALUE, this.provider);
        this.richMessageMaxMedia = StringBuilderUtils.intSetting("rich_message_max_media", 50, 1, Integer.MAX_VALUE, this.provider);
        this.richMessageMaxTableCols = StringBuilderUtils.intSetting("rich_message_max_table_cols", 20, 1, Integer.MAX_VALUE, this.provider);
        StringSettingBuilder richPostingBuilder = SettingBuilders.stringSetting();
        richPostingBuilder.key("rich_message_posting");
        // These mode strings are plain StringSettings with free-form defaults ("premium",
        // "enabled", "premium"). This class applies no normalization like normalizedVisibility to
        // them.
        richPostingBuilder.defaultValue = "premium";
        this.richMessagePosting = richPostingBuilder.build(this.provider);
        StringSettingBuilder speechToTextBuilder = SettingBuilders.stringSetting();
        speechToTextBuilder.key("speech_to_text");
        speechToTextBuilder.defaultValue = "enabled";
        this.speechToText = speechToTextBuilder.build(this.provider);
        StringSettingBuilder newsFeedBuilder = SettingBuilders.stringSetting();
        newsFeedBuilder.key("news_feed");
        newsFeedBuilder.defaultValue = "premium";
        this.newsFeed = newsFeedBuilder.build(this.provider);
        IntSettingBuilder communityPeersBuilder = SettingBuilders.intSetting();
        communityPeersBuilder.key("community_peers_limit");
        communityPeersBuilder.setDefault(100);
        communityPeersBuilder.range(1, Integer.MAX_VALUE);
        communityPeersBuilder.build(this.provider);
        IntSettingBuilder communityBotPeersBuilder = SettingBuilders.intSetting();
        communityBotPeersBuilder.key("community_bot_peers_limit");
        communityBotPeersBuilder.setDefault(100);
        communityBotPeersBuilder.range(1, Integer.MAX_VALUE);
        communityBotPeersBuilder.build(this.provider);
        // The default message length 4096 is 2^12, and the premium default 8192 on the next
        // setting is exactly twice that. Both keep a floor of 1.
        IntSettingBuilder messageLengthBuilder = SettingBuilders.intSetting();
        messageLengthBuilder.key("message_length_limit_default");
        messageLengthBuilder.setDefault(4096);
        messageLengthBuilder.range(1, Integer.MAX_VALUE);
        this.messageLengthLimitDefault = messageLengthBuilder.build(this.provider);
        this.messageLengthLimitPremium = StringBuilderUtils.intSetting("message_length_limit_premium", 8192, 1, Integer.MAX_VALUE, this.provider);
        this.quickReplyMessagesLimit = StringBuilderUtils.intSetting("quick_reply_messages_limit", 20, 1, Integer.MAX_VALUE, this.provider);
        this.ephemeralWelcomeMessagesMax = StringBuilderUtils.intSetting("ephemeral_welcome_messages_max", 5, 1, Integer.MAX_VALUE, this.provider);
        BooleanSettingBuilder audioRecorderBuilder = SettingBuilders.booleanSetting();
        audioRecorderBuilder.key("android_audio_recorder_v2_disabled");
        this.androidAudioRecorderV2Disabled = audioRecorderBuilder.build(this.provider);
        BooleanSettingBuilder topupInvoiceBuilder = SettingBuilders.booleanSetting();
        topupInvoiceBuilder.key("stars_spend_topup_invoice_disabled");
        this.starsSpendTopupInvoiceDisabled = topupInvoiceBuilder.build(this.provider);
        StringSettingBuilder botSuffixesBuilder = SettingBuilders.stringSetSetting();
        botSuffixesBuilder.key("bot_allowed_suffixes");
        // Collections.singleton returns an immutable one-element set, so a caller that tries to
        // add to or remove from this default gets UnsupportedOperationException. The export regex
        // default further down is a mutable HashSet instead.
        botSuffixesBuilder.defaultValue = Collections.singleton("bot");
        this.botAllowedSuffixes = botSuffixesBuilder.buildSet(this.provider);
        BooleanSettingBuilder walletAvailableBuilder = SettingBuilders.booleanSetting();
        walletAvailableBuilder.key("wallet_available");
        // Spelled out as false and restricted, while the amount-check flag right after it defaults
        // to true without restricted().
        walletAvailableBuilder.defaultValue = false;
        walletAvailableBuilder.restricted();
        this.walletAvailable = walletAvailableBuilder.build(this.provider);
        BooleanSettingBuilder amountCheckBuilder = SettingBuilders.booleanSetting();
        amountCheckBuilder.key("wallet_paid_message_recipient_message_amount_check");
        amountCheckBuilder.defaultValue = true;
        this.walletPaidMessageRecipientMessageAmountCheck = amountCheckBuilder.build(this.provider);
        LongSettingBuilder transferMinBuilder = SettingBuilders.longSetting();
        transferMinBuilder.key("wallet_transfer_min_nanos");
        // 100000000 is 10^8. Counted in the nanos the key names, at 10^9 per whole unit, that is
        // 0.1 of a unit. positive() is applied, and the gasless minimum after it repeats the same
        // default.
        transferMinBuilder.defaultValue = 100000000L;
        transferMinBuilder.positive();
        this.walletTransferMinNanos = transferMinBuilder.build(this.provider);
        LongSettingBuilder gaslessMinBuilder = SettingBuilders.longSetting();
        gaslessMinBuilder.key("wallet_gasless_min_nanos");
        gaslessMinBuilder.defaultValue = 100000000L;
        gaslessMinBuilder.positive();
        gaslessMinBuilder.build(this.provider);
        StringSettingBuilder cardBgGiftsBuilder = SettingBuilders.stringSetSetting();
        cardBgGiftsBuilder.key("wallet_card_bg_gifts");
        // No defaultValue is given, unlike bot_allowed_suffixes, so this set starts from the
        // builder's own initial value.
        this.walletCardBgGifts = cardBgGiftsBuilder.buildSet(this.provider);
        BooleanSettingBuilder walletStakingBuilder = SettingBuilders.booleanSetting();
        walletStakingBuilder.key("wallet_staking");
        walletStakingBuilder.restricted();
        this.walletStaking = walletStakingBuilder.build(this.provider);
        StringSettingBuilder agentBotIdsBuilder = SettingBuilders.idListSetting();
        agentBotIdsBuilder.key("agent_bot_ids");
        this.agentBotIds = agentBotIdsBuilder.buildIdList(this.provider);
        BooleanSettingBuilder widgetsDisabledBuilder = SettingBuilders.booleanSetting();
        widgetsDisabledBuilder.key("widgets_disabled");
        this.widgetsDisabled = widgetsDisabledBuilder.build(this.provider);
        // The process count is bounded 1..8 with default 6, one of the few integer settings with a
        // small finite ceiling.
        this.widgetsProcesses = StringBuilderUtils.intSetting("widgets_processes", 6, 1, 8, this.provider);
        BooleanSettingBuilder downloadKillswitchBuilder = SettingBuilders.booleanSetting();
        downloadKillswitchBuilder.key("android_download_improvement_killswitch");
        downloadKillswitchBuilder.restricted();
        this.downloadImprovementKillswitch = downloadKillswitchBuilder.build(this.provider);
        BooleanSettingBuilder pkpassBuilder = SettingBuilders.booleanSetting();
        pkpassBuilder.key("pkpass_preview_disabled");
        this.pkpassPreviewDisabled = pkpassBuilder.build(this.provider);
        LongSettingBuilder boostsPerGiftBuilder = SettingBuilders.longSetting();
        // The boost and giveaway counts are LongSettings with small defaults (3, 4, 7, 10, 10) and
        // no range or positive() call, unlike the TON amounts above.
        boostsPerGiftBuilder.key("boosts_per_sent_gift");
        boostsPerGiftBuilder.defaultValue = 3L;
        this.boostsPerSentGift = boostsPerGiftBuilder.build(this.provider);
        LongSettingBuilder boostsPerPremiumBuilder = SettingBuilders.longSetting();
        boostsPerPremiumBuilder.key("giveaway_boosts_per_premium");
        boostsPerPremiumBuilder.defaultValue = 4L;
        this.giveawayBoostsPerPremium = boostsPerPremiumBuilder.build(this.provider);
        LongSettingBuilder giveawayPeriodBuilder = SettingBuilders.longSetting();
        giveawayPeriodBuilder.key("giveaway_period_max");
        giveawayPeriodBuilder.defaultValue = 7L;
        this.giveawayPeriodMax = giveawayPeriodBuilder.build(this.provider);
        LongSettingBuilder giveawayPeersBuilder = SettingBuilders.longSetting();
        giveawayPeersBuilder.key("giveaway_add_peers_max");
        giveawayPeersBuilder.defaultValue = 10L;
        this.giveawayAddPeersMax = giveawayPeersBuilder.build(this.provider);
        LongSettingBuilder giveawayCountriesBuilder = SettingBuilders.longSetting();
        giveawayCountriesBuilder.key("giveaway_countries_max");
        giveawayCountriesBuilder.defaultValue = 10L;
        this.giveawayCountriesMax = giveawayCountriesBuilder.build(this.provider);
        BooleanSettingBuilder giftTextFieldIconBuilder = SettingBuilders.booleanSetting();
        giftTextFieldIconBuilder.key("premium_gift_text_field_icon");
        // From here on most settings pass a camelCase alias next to the snake_case key. Each alias
        // is a separate literal and does not always match the field name, so it must be copied
        // character for character when a setting is moved.
        giftTextFieldIconBuilder.alias("giftTextFieldIcon");
        this.premiumGiftTextFieldIcon = giftTextFieldIconBuilder.build(this.provider);
        BooleanSettingBuilder giftAttachMenuIconBuilder = SettingBuilders.booleanSetting();
        giftAttachMenuIconBuilder.key("premium_gift_attach_menu_icon");
        giftAttachMenuIconBuilder.alias("giftAttachMenuIcon");
        this.premiumGiftAttachMenuIcon = giftAttachMenuIconBuilder.build(this.provider);
        BooleanSettingBuilder markupVideoBuilder = SettingBuilders.booleanSetting();
        markupVideoBuilder.key("upload_markup_video");
        markupVideoBuilder.alias("uploadMarkupVideo");
        markupVideoBuilder.defaultValue = true;
        this.uploadMarkupVideo = markupVideoBuilder.build(this.provider);
        StringSettingBuilder premiumBotBuilder = SettingBuilders.stringSetting();
        premiumBotBuilder.key("premium_bot_username");
        premiumBotBuilder.alias("premiumBotUsername");
        this.premiumBotUsername = premiumBotBuilder.build(this.provider);
        // intSettingWithAlias takes a key, an alias and a default, and passes no bound arguments,
        // unlike intSetting. 18 is the default.
        this.verifyAgeMin = StringBuilderUtils.intSettingWithAlias("verify_age_min", "verifyAgeMin", 18, this.provider);
        StringSettingBuilder invoiceSlugBuilder = SettingBuilders.stringSetting();
        invoiceSlugBuilder.key("premium_invoice_slug");
        invoiceSlugBuilder.alias("premiumInvoiceSlug");
        this.premiumInvoiceSlug = invoiceSlugBuilder.build(this.provider);
        BooleanSettingBuilder filtersEnabledBuilder = SettingBuilders.booleanSetting();
        filtersEnabledBuilder.key("dialog_filters_enabled");
        filtersEnabledBuilder.alias("filtersEnabled");
        this.dialogFiltersEnabled = filtersEnabledBuilder.build(this.provider);
        StringSettingBuilder youtubePipBuilder = SettingBuilders.stringSetting();
        youtubePipBuilder.key("youtube_pip");
        youtubePipBuilder.alias("youtubePipType");
        // The default depends on BuildFlags.isStandalone: "inapp" in standalone builds and
        // "disabled" otherwise.
        youtubePipBuilder.defaultValue = BuildFlags.isStandalone ? "inapp" : "disabled";
        this.youtubePip = youtubePipBuilder.build(this.provider);
        BooleanSettingBuilder qrLoginBuilder = SettingBuilders.booleanSetting();
        qrLoginBuilder.key("qr_login_camera");
        qrLoginBuilder.alias("qrLoginCamera");
        qrLoginBuilder.defaultValue = true;
        qrLoginBuilder.build(this.provider);
        BooleanSettingBuilder saveGifsBuilder = SettingBuilders.booleanSetting();
        saveGifsBuilder.key("save_gifs_with_stickers");
        saveGifsBuilder.alias("saveGifsWithStickers");
        this.saveGifsWithStickers = saveGifsBuilder.build(this.provider);
        BooleanSettingBuilder autoarchiveBuilder = SettingBuilders.booleanSetting();
        autoarchiveBuilder.key("autoarchive_setting_available");
        autoarchiveBuilder.alias("autoarchiveAvailable");
        this.autoarchiveSettingAvailable = autoarchiveBuilder.build(this.provider);
        // Like every intSettingWithAlias call in this run, this one passes only a key, an alias
        // and a default, so no range is declared. The alias literal is used exactly as written.
        this.groupcallVideoParticipantsMax = StringBuilderUtils.intSettingWithAlias("groupcall_video_participants_max", "groipCallVideoMaxParticipants", 30, this.provider);
        this.chatReadMarkSizeThreshold = StringBuilderUtils.intSettingWithAlias("chat_read_mark_size_threshold", "chatReadMarkSizeThreshold", 100, this.provider);
        // These two expiry periods are plain ints, not DurationSettings. Their default 604800
        // equals 7 × 86400, the same week that authorization_autoconfirm_period uses in seconds.
        this.chatReadMarkExpirePeriod = StringBuilderUtils.intSettingWithAlias("chat_read_mark_expire_period", "chatReadMarkExpirePeriod", 604800, this.provider);
        this.pmReadDateExpirePeriod = StringBuilderUtils.intSettingWithAlias("pm_read_date_expire_period", "pmReadDateExpirePeriod", 604800, this.provider);
        BooleanSettingBuilder suggestApiOnlyBuilder = SettingBuilders.booleanSetting();
        suggestApiOnlyBuilder.key("stickers_emoji_suggest_only_api");
        suggestApiOnlyBuilder.alias("suggestStickersApiOnly");
        this.stickersEmojiSuggestOnlyApi = suggestApiOnlyBuilder.build(this.provider);
        // 102400 is 100 × 1024. The duration limit on the next line defaults to 5.
        this.ringtoneSizeMax = StringBuilderUtils.intSettingWithAlias("ringtone_size_max", "ringtoneSizeMax", 102400, this.provider);
        this.ringtoneDurationMax = StringBuilderUtils.intSettingWithAlias("ringtone_duration_max", "ringtoneDurationMax", 5, this.provider);
        this.savedGifsLimitDefault = StringBuilderUtils.intSettingWithAlias("saved_gifs_limit_default", "savedGifsLimitDefault", 200, this.provider);
        this.savedGifsLimitPremium = StringBuilderUtils.intSettingWithAlias("saved_gifs_limit_premium", "savedGifsLimitPremium", 400, this.provider);
        this.stickersFavedLimitDefault = StringBuilderUtils.intSettingWithAlias("stickers_faved_limit_default", "stickersFavedLimitDefault", 5, this.provider);
        this.stickersFavedLimitPremium = StringBuilderUtils.intSettingWithAlias("stickers_faved_limit_premium", "stickersFavedLimitPremium", 200, this.provider);
        // The default and premium pinned-dialog limits both default to 5, so with no other value
        // the two tiers match.
        this.pinnedDialogsCountMaxDefault = StringBuilderUtils.intSettingWithAlias("pinned_dialogs_count_max_default", "maxPinnedDialogsCountDefault", 5, this.provider);
        this.pinnedDialogsCountMaxPremium = StringBuilderUtils.intSettingWithAlias("pinned_dialogs_count_max_premium", "maxPinnedDialogsCountPremium", 5, this.provider);
        this.dialogFiltersLimitDefault = StringBuilderUtils.intSettingWithAlias("dialog_filters_limit_default", "dialogFiltersLimitDefault", 10, this.provider);
        this.dialogFiltersLimitPremium = StringBuilderUtils.intSettingWithAlias("dialog_filters_limit_premium", "dialogFiltersLimitPremium", 20, this.provider);
        this.dialogFiltersChatsLimitDefault = StringBuilderUtils.intSettingWithAlias("dialog_filters_chats_limit_default", "dialogFiltersChatsLimitDefault", 100, this.provider);
        this.dialogFiltersChatsLimitPremium = StringBuilderUtils.intSettingWithAlias("dialog_filters_chats_limit_premium", "dialogFiltersChatsLimitPremium", 200, this.provider);
        this.dialogFiltersPinnedLimitDefault = StringBuilderUtils.intSettingWithAlias("dialog_filters_pinned_limit_default", "dialogFiltersPinnedLimitDefault", 5, this.provider);
        this.dialogFiltersPinnedLimitPremium = StringBuilderUtils.intSettingWithAlias("dialog_filters_pinned_limit_premium", "dialogFiltersPinnedLimitPremium", 10, this.provider);
        // The premium public-link limit is built here, while its default-tier counterpart
        // channels_public_limit_default is built much later, after the story stealth periods.
        this.channelsPublicLimitPremium = StringBuilderUtils.intSettingWithAlias("channels_public_limit_premium", "publicLinksLimitPremium", 20, this.provider);
        this.captionLengthLimitDefault = StringBuilderUtils.intSettingWithAlias("caption_length_limit_default", "captionLengthLimitDefault", 1024, this.provider);
        this.captionLengthLimitPremium = StringBuilderUtils.intSettingWithAlias("caption_length_limit_premium", "captionLengthLimitPremium", 4096, this.provider);
        this.storyCaptionLengthLimitDefault = StringBuilderUtils.intSettingWithAlias("story_caption_length_limit_default", "storyCaptionLengthLimit", 200, this.provider);
        this.storyCaptionLengthLimitPremium = StringBuilderUtils.intSettingWithAlias("story_caption_length_limit_premium", "storyCaptionLengthLimitPremium", 2048, this.provider);
        this.aboutLengthLimitDefault = StringBuilderUtils.intSettingWithAlias("about_length_limit_default", "aboutLengthLimitDefault", 70, this.provider);
        this.aboutLengthLimitPremium = StringBuilderUtils.intSettingWithAlias("about_length_limit_premium", "aboutLengthLimitPremium", 140, this.provider);
        // Per-user reaction caps default to 1 for the default tier and 3 for premium. The in-chat
        // maximum built next also defaults to 3.
        this.reactionsUserMaxDefault = StringBuilderUtils.intSettingWithAlias("reactions_user_max_default", "reactionsUserMaxDefault", 1, this.provider);
        this.reactionsUserMaxPremium = StringBuilderUtils.intSettingWithAlias("reactions_user_max_premium", "reactionsUserMaxPremium", 3, this.provider);
        IntSettingBuilder reactionsInChatBuilder = SettingBuilders.intSetting();
        reactionsInChatBuilder.key("reactions_in_chat_max");
        reactionsInChatBuilder.alias("reactionsInChatMax");
        reactionsInChatBuilder.setDefault(3);
        reactionsInChatBuilder.build(this.provider);
        IntSettingBuilder forumUpgradeBuilder = SettingBuilders.intSetting();
        forumUpgradeBuilder.key("forum_upgrade_participants_min");
        forumUpgradeBuilder.alias("forumUpgradeParticipantsMin");
        forumUpgradeBuilder.setDefault(200);
        this.forumUpgradeParticipantsMin = forumUpgradeBuilder.build(this.provider);
        this.topicsPinnedLimit = StringBuilderUtils.intSettingWithAlias("topics_pinned_limit", "topicsPinnedLimit", 3, this.provider);
        this.telegramAntispamGroupSizeMin = StringBuilderUtils.intSettingWithAlias("telegram_antispam_group_size_min", "telegramAntispamGroupSizeMin", 100, this.provider);
        this.hiddenMembersGroupSizeMin = StringBuilderUtils.intSettingWithAlias("hidden_members_group_size_min", "hiddenMembersGroupSizeMin", 100, this.provider);
        this.chatlistUpdatePeriod = StringBuilderUtils.intSettingWithAlias("chatlist_update_period", "chatlistUpdatePeriod", 3600, this.provider);
        // No setDefault call is made, so the starting value is IntSettingBuilder's own initial
        // value rather than one chosen here.
        IntSettingBuilder checkLangpackBuilder = SettingBuilders.intSetting();
        checkLangpackBuilder.key("android_check_reset_langpack");
        checkLangpackBuilder.alias("checkResetLangpack");
        this.androidCheckResetLangpack = checkLangpackBuilder.build(this.provider);
        // The chatlist invite limit for the default tier gets a plain default of 3. Its premium
        // twin is built near the end of the constructor with a LimitValidator and no default.
        this.chatlistInvitesLimitDefault = StringBuilderUtils.intSettingWithAlias("chatlist_invites_limit_default", "chatlistInvitesLimitDefault", 3, this.provider);
        this.storyExpiringLimitDefault = StringBuilderUtils.intSettingWithAlias("story_expiring_limit_default", "storyExpiringLimitDefault", 50, this.provider);
        this.storyExpiringLimitPremium = StringBuilderUtils.intSettingWithAlias("story_expiring_limit_premium", "storyExpiringLimitPremium", 100, this.provider);
        this.storiesSuggestedReactionsLimitDefault = StringBuilderUtils.intSettingWithAlias("stories_suggested_reactions_limit_default", "storiesSuggestedReactionsLimitDefault", 1, this.provider);
        this.storiesSuggestedReactionsLimitPremium = StringBuilderUtils.intSettingWithAlias("stories_suggested_reactions_limit_premium", "storiesSuggestedReactionsLimitPremium", 5, this.provider);
        this.storiesSentWeeklyLimitDefault = StringBuilderUtils.intSettingWithAlias("stories_sent_weekly_limit_default", "storiesSentWeeklyLimitDefault", 7, this.provider);
        this.storiesSentWeeklyLimitPremium = StringBuilderUtils.intSettingWithAlias("stories_sent_weekly_limit_premium", "storiesSentWeeklyLimitPremium", 70, this.provider);
        this.storiesSentMonthlyLimitDefault = StringBuilderUtils.intSettingWithAlias("stories_sent_monthly_limit_default", "storiesSentMonthlyLimitDefault", 30, this.provider);
        this.storiesSentMonthlyLimitPremium = StringBuilderUtils.intSettingWithAlias("stories_sent_monthly_limit_premium", "storiesSentMonthlyLimitPremium", 300, this.provider);
        this.chatlistsJoinedLimitDefault = StringBuilderUtils.intSettingWithAlias("chatlists_joined_limit_default", "chatlistJoinedLimitDefault", 2, this.provider);
        this.stargiftsMessageLengthMax = StringBuilderUtils.intSettingWithAlias("stargifts_message_length_max", "stargiftsMessageLengthMax", 255, this.provider);
        BooleanSettingBuilder fullscreenBlurBuilder = SettingBuilders.booleanSetting();
        fullscreenBlurBuilder.key("bot_fullscreen_blur_disable");
        fullscreenBlurBuilder.alias("disableBotFullscreenBlur");
        this.botFullscreenBlurDisable = fullscreenBlurBuilder.build(this.provider);
        StringSettingBuilder explorerUrlBuilder = SettingBuilders.stringSetting();
        explorerUrlBuilder.key("ton_blockchain_explorer_url");
        explorerUrlBuilder.alias("tonBlockchainExplorerUrl");
        explorerUrlBuilder.defaultValue = "https://tonviewer.com/";
        this.tonBlockchainExplorerUrl = explorerUrlBuilder.build(this.provider);
        LongSettingBuilder paidMessageMaxBuilder = SettingBuilders.longSetting();
        paidMessageMaxBuilder.key("stars_paid_message_amount_max");
        paidMessageMaxBuilder.alias("starsPaidMessageAmountMax");
        paidMessageMaxBuilder.defaultValue = 10000L;
        this.starsPaidMessageAmountMax = paidMessageMaxBuilder.build(this.provider);
        // Unlike the permille settings at the top of the class, this one goes through
        // intSettingWithAlias and so passes no 0..1000 range. The default 850 is the same 85
        // percent.
        this.starsPaidMessageCommissionPermille = StringBuilderUtils.intSettingWithAlias("stars_paid_message_commission_permille", "starsPaidMessageCommissionPermille", 850, this.provider);
        this.stargiftsPinnedToTopLimit = StringBuilderUtils.intSettingWithAlias("stargifts_pinned_to_top_limit", "stargiftsPinnedToTopLimit", 6, this.provider);
        BooleanSettingBuilder paidMessagesAvailableBuilder = SettingBuilders.booleanSetting();
        paidMessagesAvailableBuilder.key("stars_paid_messages_available");
        paidMessagesAvailableBuilder.alias("starsPaidMessagesAvailable");
        paidMessagesAvailableBuilder.defaultValue = true;
        this.starsPaidMessagesAvailable = paidMessagesAvailableBuilder.build(this.provider);
        BooleanSettingBuilder giftsInProfileBuilder = SettingBuilders.booleanSetting();
        giftsInProfileBuilder.key("enable_gifts_in_profile");
        giftsInProfileBuilder.alias("enableGiftsInProfile");
        giftsInProfileBuilder.defaultValue = true;
        this.enableGiftsInProfile = giftsInProfileBuilder.build(this.provider);
        StringSettingBuilder storiesEntitiesBuilder = SettingBuilders.stringSetting();
        storiesEntitiesBuilder.key("stories_entities");
        storiesEntitiesBuilder.alias("storiesEntities");
        storiesEntitiesBuilder.defaultValue = "premium";
        this.storiesEntities = storiesEntitiesBuilder.build(this.provider);
        BooleanSettingBuilder nopublicLinkBuilder = SettingBuilders.booleanSetting();
        nopublicLinkBuilder.key("stories_export_nopublic_link");
        nopublicLinkBuilder.alias("storiesExportNopublicLink");
        nopublicLinkBuilder.build(this.provider);
        IntSettingBuilder quoteLengthBuilder = SettingBuilders.intSetting();
        quoteLengthBuilder.key("quote_length_max");
        quoteLengthBuilder.alias("quoteLengthMax");
        quoteLengthBuilder.setDefault(1024);
        this.quoteLengthMax = quoteLengthBuilder.build(this.provider);
        BooleanSettingBuilder giveawayPurchaseBuilder = SettingBuilders.booleanSetting();
        giveawayPurchaseBuilder.key("giveaway_gifts_purchase_available");
        giveawayPurchaseBuilder.alias("giveawayGiftsPurchaseAvailable");
        this.giveawayGiftsPurchaseAvailable = giveawayPurchaseBuilder.build(this.provider);
        // The trial duration defaults to 300, and the recommended-channel limits default to 10 and
        // 100 for the two tiers.
        this.transcribeAudioTrialDurationMax = StringBuilderUtils.intSettingWithAlias("transcribe_audio_trial_duration_max", "transcribeAudioTrialDurationMax", 300, this.provider);
        this.recommendedChannelsLimitDefault = StringBuilderUtils.intSettingWithAlias("recommended_channels_limit_default", "recommendedChannelsLimitDefault", 10, this.provider);
        this.recommendedChannelsLimitPremium = StringBuilderUtils.intSettingWithAlias("recommended_channels_limit_premium", "recommendedChannelsLimitPremium", 100, this.provider);
        // The boost level maximum defaults to 100. The sponsored-restriction threshold defaults to
        // 30, autotranslation to 3, and the icon, status, wallpaper and transcription thresholds
        // below to 1. All of them are built without bounds.
        this.boostsChannelLevelMax = StringBuilderUtils.intSettingWithAlias("boosts_channel_level_max", "boostsChannelLevelMax", 100, this.provider);
        this.channelRestrictSponsoredLevelMin = StringBuilderUtils.intSettingWithAlias("channel_restrict_sponsored_level_min", "channelRestrictSponsoredLevelMin", 30, this.provider);
        this.channelAutotranslationLevelMin = StringBuilderUtils.intSettingWithAlias("channel_autotranslation_level_min", "channelAutotranslationLevelMin", 3, this.provider);
        this.channelBgIconLevelMin = StringBuilderUtils.intSettingWithAlias("channel_bg_icon_level_min", "channelBgIconLevelMin", 1, this.provider);
        this.channelProfileBgIconLevelMin = StringBuilderUtils.intSettingWithAlias("channel_profile_bg_icon_level_min", "channelProfileIconLevelMin", 1, this.provider);
        this.channelEmojiStatusLevelMin = StringBuilderUtils.intSettingWithAlias("channel_emoji_status_level_min", "channelEmojiStatusLevelMin", 1, this.provider);
        this.groupCustomWallpaperLevelMin = StringBuilderUtils.intSettingWithAlias("group_custom_wallpaper_level_min", "groupCustomWallpaperLevelMin", 1, this.provider);
        this.groupTranscribeLevelMin = StringBuilderUtils.intSettingWithAlias("group_transcribe_level_min", "groupTranscribeLevelMin", 1, this.provider);
        this.quickRepliesLimit = StringBuilderUtils.intSettingWithAlias("quick_replies_limit", "quickRepliesLimit", 10, this.provider);
        this.groupWallpaperLevelMin = StringBuilderUtils.intSettingWithAlias("group_wallpaper_level_min", "groupWallpaperLevelMin", 1, this.provider);
        this.groupEmojiStatusLevelMin = StringBuilderUtils.intSettingWithAlias("group_emoji_status_level_min", "groupEmojiStatusLevelMin", 1, this.provider);
        this.groupEmojiStickersLevelMin = StringBuilderUtils.intSettingWithAlias("group_emoji_stickers_level_min", "groupEmojiStickersLevelMin", 1, this.provider);
        this.groupProfileBgIconLevelMin = StringBuilderUtils.intSettingWithAlias("group_profile_bg_icon_level_min", "groupProfileBgIconLevelMin", 1, this.provider);
        this.channelWallpaperLevelMin = StringBuilderUtils.intSettingWithAlias("channel_wallpaper_level_min", "channelWallpaperLevelMin", 1, this.provider);
        this.channelCustomWallpaperLevelMin = StringBuilderUtils.intSettingWithAlias("channel_custom_wallpaper_level_min", "channelCustomWallpaperLevelMin", 1, this.provider);
        // Saved-dialog pins default to 4 for the default tier and 6 for premium. The intro title
        // and description limits below default to 32 and 72.
        this.savedDialogsPinnedLimitDefault = StringBuilderUtils.intSettingWithAlias("saved_dialogs_pinned_limit_default", "savedDialogsPinnedLimitDefault", 4, this.provider);
        this.savedDialogsPinnedLimitPremium = StringBuilderUtils.intSettingWithAlias("saved_dialogs_pinned_limit_premium", "savedDialogsPinnedLimitPremium", 6, this.provider);
        this.uploadPremiumSpeedupNotifyPeriod = StringBuilderUtils.intSettingWithAlias("upload_premium_speedup_notify_period", "uploadPremiumSpeedupNotifyPeriod2", 3600, this.provider);
        this.introTitleLengthLimit = StringBuilderUtils.intSettingWithAlias("intro_title_length_limit", "introTitleLengthLimit", 32, this.provider);
        this.introDescriptionLengthLimit = StringBuilderUtils.intSettingWithAlias("intro_description_length_limit", "introDescriptionLengthLimit", 72, this.provider);
        this.businessChatLinksLimit = StringBuilderUtils.intSettingWithAlias("business_chat_links_limit", "businessChatLinksLimit", 100, this.provider);
        BooleanSettingBuilder noncontactPremiumBuilder = SettingBuilders.booleanSetting();
        noncontactPremiumBuilder.key("new_noncontact_peers_require_premium_without_ownpremium");
        noncontactPremiumBuilder.alias("newNoncontactPeersRequirePremiumWithoutOwnpremium");
        this.newNoncontactPeersRequirePremiumWithoutOwnpremium = noncontactPremiumBuilder.build(this.provider);
        StringSettingBuilder manageSubscriptionBuilder = SettingBuilders.stringSetting();
        manageSubscriptionBuilder.key("premium_manage_subscription_url");
        manageSubscriptionBuilder.alias("premiumManageSubscriptionUrl");
        // The default link depends on BuildFlags.isPlayStore(). The negation puts the non-store
        // case first: a bot start link when it returns false, and the store's subscription page
        // for the package when it returns true.
        manageSubscriptionBuilder.defaultValue = !BuildFlags.isPlayStore() ? "https://t.me/premiumbot?start=status"
                : "https://play.google.com/store/account/subscriptions?sku=telegram_premium&package=org.telegram.messenger";
        this.premiumManageSubscriptionUrl = manageSubscriptionBuilder.build(this.provider);
        this.storiesPinnedToTopCountMax = StringBuilderUtils.intSettingWithAlias("stories_pinned_to_top_count_max", "storiesPinnedToTopCountMax", 3, this.provider);
        LongSettingBuilder withdrawalMinBuilder = SettingBuilders.longSetting();
        withdrawalMinBuilder.key("stars_revenue_withdrawal_min");
        withdrawalMinBuilder.alias("starsRevenueWithdrawalMin");
        // The withdrawal minimum defaults to 1000 and the paid post maximum to 10000. Both are
        // longs without positive() or a range.
        withdrawalMinBuilder.defaultValue = 1000L;
        this.starsRevenueWithdrawalMin = withdrawalMinBuilder.build(this.provider);
        LongSettingBuilder paidPostMaxBuilder = SettingBuilders.longSetting();
        paidPostMaxBuilder.key("stars_paid_post_amount_max");
        paidPostMaxBuilder.alias("starsPaidPostAmountMax");
        paidPostMaxBuilder.defaultValue = 10000L;
        this.starsPaidPostAmountMax = paidPostMaxBuilder.build(this.provider);
        this.botPreviewMediasMax = StringBuilderUtils.intSettingWithAlias("bot_preview_medias_max", "botPreviewMediasMax", 10, this.provider);
        StringSettingBuilder tonProxyBuilder = SettingBuilders.stringSetting();
        tonProxyBuilder.key("ton_proxy_address");
        tonProxyBuilder.alias("tonProxyAddress");
        tonProxyBuilder.defaultValue = "magic.org";
        this.tonProxyAddress = tonProxyBuilder.build(this.provider);
        StringSettingBuilder weatherSearchBuilder = SettingBuilders.stringSetting();
        weatherSearchBuilder.key("weather_search_username");
        weatherSearchBuilder.alias("weatherSearchUsername");
        weatherSearchBuilder.defaultValue = "izweatherbot";
        this.weatherSearchUsername = weatherSearchBuilder.build(this.provider);
        // The weather preload, stars gifts and stargifts-blocked flags all set defaultValue to
        // true. The sponsored-link and referral flags after them leave it unset.
        BooleanSettingBuilder weatherPreloadBuilder = SettingBuilders.booleanSetting();
        weatherPreloadBuilder.key("story_weather_preload");
        weatherPreloadBuilder.alias("storyWeatherPreload");
        weatherPreloadBuilder.defaultValue = true;
        this.storyWeatherPreload = weatherPreloadBuilder.build(this.provider);
        BooleanSettingBuilder starsGiftsBuilder = SettingBuilders.booleanSetting();
        starsGiftsBuilder.key("stars_gifts_enabled");
        starsGiftsBuilder.alias("starsGiftsEnabled");
        starsGiftsBuilder.defaultValue = true;
        this.starsGiftsEnabled = starsGiftsBuilder.build(this.provider);
        BooleanSettingBuilder stargiftsBlockedBuilder = SettingBuilders.booleanSetting();
        stargiftsBlockedBuilder.key("stargifts_blocked");
        stargiftsBlockedBuilder.alias("stargiftsBlocked");
        stargiftsBlockedBuilder.defaultValue = true;
        this.stargiftsBlocked = stargiftsBlockedBuilder.build(this.provider);
        LongSettingBuilder paidReactionMaxBuilder = SettingBuilders.longSetting();
        paidReactionMaxBuilder.key("stars_paid_reaction_amount_max");
        paidReactionMaxBuilder.alias("starsPaidReactionAmountMax");
        paidReactionMaxBuilder.defaultValue = 10000L;
        this.starsPaidReactionAmountMax = paidReactionMaxBuilder.build(this.provider);
        LongSettingBuilder subscriptionMaxBuilder = SettingBuilders.longSetting();
        subscriptionMaxBuilder.key("stars_subscription_amount_max");
        subscriptionMaxBuilder.alias("starsSubscriptionAmountMax");
        subscriptionMaxBuilder.defaultValue = 2500L;
        this.starsSubscriptionAmountMax = subscriptionMaxBuilder.build(this.provider);
        BooleanSettingBuilder sponsoredLinksBuilder = SettingBuilders.booleanSetting();
        sponsoredLinksBuilder.key("sponsored_links_inapp_allow");
        sponsoredLinksBuilder.alias("sponsoredLinksInappAllow");
        this.sponsoredLinksInappAllow = sponsoredLinksBuilder.build(this.provider);
        BooleanSettingBuilder starrefProgramBuilder = SettingBuilders.booleanSetting();
        starrefProgramBuilder.key("starref_program_allowed");
        starrefProgramBuilder.alias("starrefProgramAllowed");
        this.starrefProgramAllowed = starrefProgramBuilder.build(this.provider);
        BooleanSettingBuilder starrefConnectBuilder = SettingBuilders.booleanSetting();
        starrefConnectBuilder.key("starref_connect_allowed");
        starrefConnectBuilder.alias("starrefConnectAllowed");
        this.starrefConnectAllowed = starrefConnectBuilder.build(this.provider);
        // The referral commission bounds default to 1 and 400, which is 0.1 to 40 percent at 1000
        // per whole. No range keeps them inside 0..1000.
        this.starrefMinCommissionPermille = StringBuilderUtils.intSettingWithAlias("starref_min_commission_permille", "starrefMinCommissionPermille", 1, this.provider);
        this.starrefMaxCommissionPermille = StringBuilderUtils.intSettingWithAlias("starref_max_commission_permille", "starrefMaxCommissionPermille", 400, this.provider);
        this.botVerificationDescriptionLengthLimit = StringBuilderUtils.intSettingWithAlias("bot_verification_description_length_limit", "botVerificationDescriptionLengthLimit", 70, this.provider);
        BooleanSettingBuilder callRequestsBuilder = SettingBuilders.booleanSetting();
        callRequestsBuilder.key("call_requests_disabled");
        callRequestsBuilder.alias("callRequestsDisabled");
        this.callRequestsDisabled = callRequestsBuilder.build(this.provider);
        this.todoTitleLengthMax = StringBuilderUtils.intSettingWithAlias("todo_title_length_max", "todoTitleLengthMax", 32, this.provider);
        this.todoItemLengthMax = StringBuilderUtils.intSettingWithAlias("todo_item_length_max", "todoItemLengthMax", 64, this.provider);
        StringSettingBuilder manualTranslationsBuilder = SettingBuilders.stringSetting();
        manualTranslationsBuilder.key("translations_manual_enabled");
        manualTranslationsBuilder.alias("translationsManualEnabled");
        manualTranslationsBuilder.defaultValue = "enabled";
        this.translationsManualEnabled = manualTranslationsBuilder.build(this.provider);
        StringSettingBuilder autoTranslationsBuilder = SettingBuilders.stringSetting();
        autoTranslationsBuilder.key("translations_auto_enabled");
        autoTranslationsBuilder.alias("translationsAutoEnabled");
        autoTranslationsBuilder.defaultValue = "enabled";
        this.translationsAutoEnabled = autoTranslationsBuilder.build(this.provider);
        // This ceiling is an IntSetting with default 10000, while the other stars amount ceilings
        // above are LongSettings with the same default.
        this.starsGroupcallMessageAmountMax = StringBuilderUtils.intSettingWithAlias("stars_groupcall_message_amount_max", "starsGroupcallMessageAmountMax", 10000, this.provider);
        LongSettingBuilder stakeMinBuilder = SettingBuilders.longSetting();
        stakeMinBuilder.key("ton_stakedice_stake_amount_min");
        stakeMinBuilder.alias("tonStakeddiceStakeAmountMin");
        // 100000000 is 10^8 and 50000000000 is 5 × 10^10, so the maximum is 500 times the minimum.
        // The maximum exceeds Integer.MAX_VALUE, so both bounds are longs.
        stakeMinBuilder.defaultValue = 100000000L;
        this.tonStakeddiceStakeAmountMin = stakeMinBuilder.build(this.provider);
        LongSettingBuilder stakeMaxBuilder = SettingBuilders.longSetting();
        stakeMaxBuilder.key("ton_stakedice_stake_amount_max");
        stakeMaxBuilder.alias("tonStakeddiceStakeAmountMax");
        stakeMaxBuilder.defaultValue = 50000000000L;
        this.tonStakeddiceStakeAmountMax = stakeMaxBuilder.build(this.provider);
        BooleanSettingBuilder starsPurchaseBlockedBuilder = SettingBuilders.booleanSetting();
        starsPurchaseBlockedBuilder.key("stars_purchase_blocked");
        starsPurchaseBlockedBuilder.alias("starsLocked");
        // This flag starts true and is restricted. Its alias is worded differently from the key,
        // and premium_purchase_blocked below follows the same pattern with its own alias.
        starsPurchaseBlockedBuilder.defaultValue = true;
        starsPurchaseBlockedBuilder.restricted();
        this.starsPurchaseBlocked = starsPurchaseBlockedBuilder.build(this.provider);
        StringSettingBuilder verifyAgeBotBuilder = SettingBuilders.stringSetting();
        verifyAgeBotBuilder.key("verify_age_bot_username");
        verifyAgeBotBuilder.alias("verifyAgeBotUsername");
        verifyAgeBotBuilder.restricted();
        this.verifyAgeBotUsername = verifyAgeBotBuilder.build(this.provider);
        StringSettingBuilder verifyAgeCountryBuilder = SettingBuilders.stringSetting();
        verifyAgeCountryBuilder.key("verify_age_country");
        verifyAgeCountryBuilder.alias("verifyAgeCountry");
        // The default country code is "GB", and both age-verification strings are restricted.
        verifyAgeCountryBuilder.defaultValue = "GB";
        verifyAgeCountryBuilder.restricted();
        this.verifyAgeCountry = verifyAgeCountryBuilder.build(this.provider);
        BooleanSettingBuilder experimentalParamsBuilder = SettingBuilders.booleanSetting();
        experimentalParamsBuilder.key("getfile_experimental_params");
        experimentalParamsBuilder.alias("getfileExperimentalParams");
        experimentalParamsBuilder.restricted();
        this.getfileExperimentalParams = experimentalParamsBuilder.build(this.provider);
        BooleanSettingBuilder smsjobsNotificationBuilder = SettingBuilders.booleanSetting();
        smsjobsNotificationBuilder.key("smsjobs_sticky_notification_enabled");
        smsjobsNotificationBuilder.alias("smsjobsStickyNotificationEnabled");
        smsjobsNotificationBuilder.restricted();
        smsjobsNotificationBuilder.build(this.provider);
        BooleanSettingBuilder altDocumentsBuilder = SettingBuilders.booleanSetting();
        altDocumentsBuilder.key("video_ignore_alt_documents");
        altDocumentsBuilder.alias("videoIgnoreAltDocuments");
        altDocumentsBuilder.restricted();
        this.videoIgnoreAltDocuments = altDocumentsBuilder.build(this.provider);
        BooleanSettingBuilder revenueWithdrawalBuilder = SettingBuilders.booleanSetting();
        revenueWithdrawalBuilder.key("channel_revenue_withdrawal_enabled");
        revenueWithdrawalBuilder.alias("channelRevenueWithdrawalEnabled");
        revenueWithdrawalBuilder.restricted();
        this.channelRevenueWithdrawalEnabled = revenueWithdrawalBuilder.build(this.provider);
        BooleanSettingBuilder annualPerMonthBuilder = SettingBuilders.booleanSetting();
        annualPerMonthBuilder.key("show_annual_per_month");
        annualPerMonthBuilder.alias("showAnnualPerMonth");
        annualPerMonthBuilder.restricted();
        this.showAnnualPerMonth = annualPerMonthBuilder.build(this.provider);
        BooleanSettingBuilder editFactcheckBuilder = SettingBuilders.booleanSetting();
        editFactcheckBuilder.key("can_edit_factcheck");
        editFactcheckBuilder.alias("canEditFactcheck");
        editFactcheckBuilder.restricted();
        this.canEditFactcheck = editFactcheckBuilder.build(this.provider);
        IntSettingBuilder factcheckLengthBuilder = SettingBuilders.intSetting();
        factcheckLengthBuilder.key("factcheck_length_limit");
        factcheckLengthBuilder.alias("factcheckLengthLimit");
        factcheckLengthBuilder.setDefault(1024);
        factcheckLengthBuilder.restricted();
        this.factcheckLengthLimit = factcheckLengthBuilder.build(this.provider);
        // Both freeze dates are restricted LongSettings with no default, so they begin at the
        // builder's initial value. Only the appeal link below has a default.
        LongSettingBuilder freezeSinceBuilder = SettingBuilders.longSetting();
        freezeSinceBuilder.key("freeze_since_date");
        freezeSinceBuilder.alias("freezeSinceDate");
        freezeSinceBuilder.restricted();
        this.freezeSinceDate = freezeSinceBuilder.build(this.provider);
        LongSettingBuilder freezeUntilBuilder = SettingBuilders.longSetting();
        freezeUntilBuilder.key("freeze_until_date");
        freezeUntilBuilder.alias("freezeUntilDate");
        freezeUntilBuilder.restricted();
        this.freezeUntilDate = freezeUntilBuilder.build(this.provider);
        StringSettingBuilder appealUrlBuilder = SettingBuilders.stringSetting();
        appealUrlBuilder.key("freeze_appeal_url");
        appealUrlBuilder.alias("freezeAppealUrl");
        appealUrlBuilder.defaultValue = "t.me/spambot";
        appealUrlBuilder.restricted();
        this.freezeAppealUrl = appealUrlBuilder.build(this.provider);
        BooleanSettingBuilder premiumBlockedBuilder = SettingBuilders.booleanSetting();
        premiumBlockedBuilder.key("premium_purchase_blocked");
        premiumBlockedBuilder.alias("premiumLocked");
        this.premiumPurchaseBlocked = premiumBlockedBuilder.build(this.provider);
        FloatSettingBuilder emojiZoomBuilder = SettingBuilders.floatSetting();
        emojiZoomBuilder.key("emojies_animated_zoom");
        emojiZoomBuilder.alias("animatedEmojisZoom");
        emojiZoomBuilder.defaultValue = 0.625F;
        this.animatedEmojisZoom = emojiZoomBuilder.build(this.provider);
        LongSettingBuilder changelogUserBuilder = SettingBuilders.longSetting();
        changelogUserBuilder.key("stories_changelog_user_id");
        changelogUserBuilder.defaultValue = 777000L;
        this.storiesChangelogUserId = changelogUserBuilder.build(this.provider);
        DurationSettingBuilder stealthFutureBuilder = SettingBuilders.duration();
        stealthFutureBuilder.key("stories_stealth_future_period");
        stealthFutureBuilder.alias("storiesStealthFuturePeriodSec");
        stealthFutureBuilder.timeUnit = unit;
        // 1500 seconds is 25 minutes. The past period's 300 is 5 minutes and the cooldown's 3600
        // is one hour. These three keys plus authorization_autoconfirm_period are exactly the
        // entries of PERIOD_KEYS.
        stealthFutureBuilder.setDefault(1500L);
        this.storiesStealthFuturePeriod = stealthFutureBuilder.build(this.provider);
        DurationSettingBuilder stealthPastBuilder = SettingBuilders.duration();
        stealthPastBuilder.key("stories_stealth_past_period");
        stealthPastBuilder.alias("storiesStealthPastPeriodSec");
        stealthPastBuilder.timeUnit = unit;
        stealthPastBuilder.setDefault(300L);
        stealthPastBuilder.build(this.provider);
        DurationSettingBuilder stealthCooldownBuilder = SettingBuilders.duration();
        stealthCooldownBuilder.key("stories_stealth_cooldown_period");
        stealthCooldownBuilder.alias("storiesStealthCooldownPeriodSec");
        stealthCooldownBuilder.timeUnit = unit;
        stealthCooldownBuilder.setDefault(3600L);
        this.storiesStealthCooldownPeriod = stealthCooldownBuilder.build(this.provider);
        // The operation-count limits default to 2 for the large queue and 5 for the small one,
        // with no bounds.
        this.largeQueueMaxActiveOperationsCount = StringBuilderUtils.intSettingWithAlias("large_queue_max_active_operations_count", "largeQueueMaxActiveOperations", 2, this.provider);
        this.smallQueueMaxActiveOperationsCount = StringBuilderUtils.intSettingWithAlias("small_queue_max_active_operations_count", "smallQueueMaxActiveOperations", 5, this.provider);
        IntSettingBuilder publicLimitDefaultBuilder = SettingBuilders.intSetting();
        publicLimitDefaultBuilder.key("channels_public_limit_default");
        publicLimitDefaultBuilder.setDefault(10);
        this.channelsPublicLimitDefault = publicLimitDefaultBuilder.build(this.provider);
        DurationSettingBuilder autoconfirmBuilder = SettingBuilders.duration();
        autoconfirmBuilder.key("authorization_autoconfirm_period");
        autoconfirmBuilder.alias("authorizationAutoconfirmPeriodSec");
        autoconfirmBuilder.timeUnit = unit;
        // 604800 seconds is 7 × 86400, one week.
        autoconfirmBuilder.setDefault(604800L);
        this.authorizationAutoconfirmPeriod = autoconfirmBuilder.build(this.provider);
        IntSettingBuilder reactionsUniqBuilder = SettingBuilders.intSetting();
        reactionsUniqBuilder.key("reactions_uniq_max");
        reactionsUniqBuilder.setDefault(11);
        this.reactionsUniqMax = reactionsUniqBuilder.build(this.provider);
        BooleanSettingBuilder deviceStatsBuilder = SettingBuilders.booleanSetting();
        deviceStatsBuilder.key("android_collect_device_stats");
        deviceStatsBuilder.restricted();
        this.androidCollectDeviceStats = deviceStatsBuilder.build(this.provider);
        // The default-tier channel limit gets a plain default of 500. Its premium counterpart just
        // below has no setDefault and gets a LimitValidator instead.
        this.channelsLimitDefault = StringBuilderUtils.intSettingWithAlias("channels_limit_default", "channelsLimitDefault", 500, this.provider);
        IntSettingBuilder channelsPremiumBuilder = SettingBuilders.intSetting();
        channelsPremiumBuilder.key("channels_limit_premium");
        channelsPremiumBuilder.alias("channelsLimitPremium");
        // this is passed while the constructor is still running. Fields assigned above, such as
        // channelsLimitDefault, are already set, while fields assigned after this line, including
        // sessionId, still hold null or 0 if the validator reads them during build. The six
        // LimitValidator instances use the tags 0 through 5 in construction order, each exactly
        // once.
        channelsPremiumBuilder.validator = new LimitValidator(this, (byte) 0);
        this.channelsLimitPremium = channelsPremiumBuilder.build(this.provider);
        // The default-tier file-part limit is 4000. The premium tier after it uses LimitValidator
        // tag 1 instead of a default.
        this.uploadMaxFilepartsDefault = StringBuilderUtils.intSettingWithAlias("upload_max_fileparts_default", "uploadMaxFileParts", 4000, this.provider);
        IntSettingBuilder filePartsPremiumBuilder = SettingBuilders.intSetting();
        filePartsPremiumBuilder.key("upload_max_fileparts_premium");
        filePartsPremiumBuilder.alias("uploadMaxFilePartsPremium");
        filePartsPremiumBuilder.validator = new LimitValidator(this, (byte) 1);
        this.uploadMaxFilepartsPremium = filePartsPremiumBuilder.build(this.provider);
        DoubleSettingBuilder speedupUploadBuilder = SettingBuilders.doubleSetting();
        speedupUploadBuilder.key("upload_premium_speedup_upload");
        speedupUploadBuilder.defaultValue = 10.0;
        // scale(0.01), which is 1/100, is set on both speedup factors, each with default 10.0.
        speedupUploadBuilder.scale(0.01);
        this.uploadPremiumSpeedupUpload = speedupUploadBuilder.build(this.provider);
        DoubleSettingBuilder speedupDownloadBuilder = SettingBuilders.doubleSetting();
        speedupDownloadBuilder.key("upload_premium_speedup_download");
        speedupDownloadBuilder.defaultValue = 10.0;
        speedupDownloadBuilder.scale(0.01);
        this.uploadPremiumSpeedupDownload = speedupDownloadBuilder.build(this.provider);
        DoubleSettingBuilder sellRateBuilder = SettingBuilders.doubleSetting();
        sellRateBuilder.key("stars_usd_sell_rate_x1000");
        // Sell and withdraw rates default to 2000.0 and 1200.0, both with scale(0.001). The sell
        // default is 2000/1200 ≈ 1.67 times the withdraw default.
        sellRateBuilder.defaultValue = 2000.0;
        sellRateBuilder.scale(0.001);
        this.starsUsdSellRateX1000 = sellRateBuilder.build(this.provider);
        DoubleSettingBuilder withdrawRateBuilder = SettingBuilders.doubleSetting();
        withdrawRateBuilder.key("stars_usd_withdraw_rate_x1000");
        withdrawRateBuilder.defaultValue = 1200.0;
        withdrawRateBuilder.scale(0.001);
        this.starsUsdWithdrawRateX1000 = withdrawRateBuilder.build(this.provider);
        IntSettingBuilder invitesPremiumBuilder = SettingBuilders.intSetting();
        invitesPremiumBuilder.key("chatlist_invites_limit_premium");
        invitesPremiumBuilder.alias("chatlistInvitesLimitPremium");
        invitesPremiumBuilder.validator = new LimitValidator(this, (byte) 2);
        this.chatlistInvitesLimitPremium = invitesPremiumBuilder.build(this.provider);
        IntSettingBuilder joinedPremiumBuilder = SettingBuilders.intSetting();
        joinedPremiumBuilder.key("chatlists_joined_limit_premium");
        joinedPremiumBuilder.alias("chatlistJoinedLimitPremium");
        joinedPremiumBuilder.validator = new LimitValidator(this, (byte) 3);
        this.chatlistsJoinedLimitPremium = joinedPremiumBuilder.build(this.provider);
        DurationSettingBuilder convertPeriodBuilder = SettingBuilders.duration();
        convertPeriodBuilder.key("stargifts_convert_period_max");
        convertPeriodBuilder.timeUnit = unit;
        // This duration gets a DurationValidator built with this in place of a setDefault call,
        // and it still uses the shared seconds unit. The note on instance fields not yet assigned
        // applies here as well.
        convertPeriodBuilder.validator = new DurationValidator(this);
        this.stargiftsConvertPeriodMax = convertPeriodBuilder.build(this.provider);
        IntSettingBuilder conferenceSizeBuilder = SettingBuilders.intSetting();
        conferenceSizeBuilder.key("conference_call_size_limit");
        conferenceSizeBuilder.alias("conferenceCallSizeLimit");
        conferenceSizeBuilder.validator = new LimitValidator(this, (byte) 4);
        this.conferenceCallSizeLimit = conferenceSizeBuilder.build(this.provider);
        IntSettingBuilder todoItemsBuilder = SettingBuilders.intSetting();
        todoItemsBuilder.key("todo_items_max");
        todoItemsBuilder.alias("todoItemsMax");
        todoItemsBuilder.validator = new LimitValidator(this, (byte) 5);
        this.todoItemsMax = todoItemsBuilder.build(this.provider);
        BooleanSettingBuilder keepAliveBuilder = SettingBuilders.booleanSetting();
        keepAliveBuilder.key("keep_alive_service");
        keepAliveBuilder.alias("keepAliveService");
        // The keep-alive and background-connection flags both start true.
        keepAliveBuilder.defaultValue = true;
        this.keepAliveService = keepAliveBuilder.build(this.provider);
        BooleanSettingBuilder backgroundConnectionBuilder = SettingBuilders.booleanSetting();
        backgroundConnectionBuilder.key("background_connection");
        backgroundConnectionBuilder.alias("backgroundConnection");
        backgroundConnectionBuilder.defaultValue = true;
        this.backgroundConnection = backgroundConnectionBuilder.build(this.provider);
        // These three domain and currency sets have no defaultValue, so each starts from the
        // builder's initial set.
        StringSettingBuilder directCurrencyBuilder = SettingBuilders.stringSetSetting();
        directCurrencyBuilder.key("premium_playmarket_direct_currency_list");
        directCurrencyBuilder.alias("directPaymentsCurrency");
        this.premiumPlaymarketDirectCurrencyList = directCurrencyBuilder.buildSet(this.provider);
        StringSettingBuilder authDomainsBuilder = SettingBuilders.stringSetSetting();
        authDomainsBuilder.key("url_auth_domains");
        authDomainsBuilder.alias("authDomains");
        this.urlAuthDomains = authDomainsBuilder.buildSet(this.provider);
        StringSettingBuilder autologinDomainsBuilder = SettingBuilders.stringSetSetting();
        autologinDomainsBuilder.key("autologin_domains");
        autologinDomainsBuilder.alias("autologinDomains");
        this.autologinDomains = autologinDomainsBuilder.buildSet(this.provider);
        StringSettingBuilder exportRegexBuilder = SettingBuilders.stringSetSetting();
        exportRegexBuilder.key("export_regex");
        exportRegexBuilder.alias("exportUri2");
        // A HashSet keeps no order, so code iterating this default sees the five patterns in hash
        // order rather than the order written, and the set is mutable, unlike the singleton
        // defaults around it. Each backslash is doubled in the Java literal, so "\\d" reaches the
        // regex engine as \d and "\\." as a literal dot. The last two patterns match any path
        // containing one fixed word and ending in .txt or .zip.
        exportRegexBuilder.defaultValue = new HashSet<>(Arrays.asList(new String[]{
                "content://(\\d+@)?com\\.whatsapp\\.provider\\.media/export_chat/",
                "content://(\\d+@)?com\\.whatsapp\\.w4b\\.provider\\.media/export_chat/",
                "content://jp\\.naver\\.line\\.android\\.line\\.common\\.FileProvider/export-chat/",
                ".*WhatsApp.*\\.txt$",
                ".*WhatsApp.*\\.zip$"
        }));
        this.exportRegex = exportRegexBuilder.buildSet(this.provider);
        StringSettingBuilder exportGroupBuilder = SettingBuilders.stringSetSetting();
        exportGroupBuilder.key("export_group_urls");
        exportGroupBuilder.alias("exportGroupUri");
        // The group and private export defaults are immutable single-element sets from
        // Collections.singleton. Each holds one fragment that ends in a slash.
        exportGroupBuilder.defaultValue = Collections.singleton("@g.us/");
        this.exportGroupUrls = exportGroupBuilder.buildSet(this.provider);
        StringSettingBuilder exportPrivateBuilder = SettingBuilders.stringSetSetting();
        exportPrivateBuilder.key("export_private_urls");
        exportPrivateBuilder.alias("exportPrivateUri");
        exportPrivateBuilder.defaultValue = Collections.singleton("@s.whatsapp.net/");
        this.exportPrivateUrls = exportPrivateBuilder.buildSet(this.provider);
        // As a blank final, sessionId must be assigned exactly once before the constructor
        // returns, and this is that single assignment.
        this.sessionId = sessionId;
    }

    // Keeps "visible" and "hidden", maps every other value to "default".
    public static String normalizedVisibility(StringSetting setting) {
        // A null value is handled without error: "visible".equals(null) is false, so null maps to
        // "default". A null setting, by contrast, throws NullPointerException when value is read.
        String value = setting.value;
        // The comparison is exact and case-sensitive, so "Visible" or " hidden" with a leading
        // space also become "default".
        return !"visible".equals(value) && !"hidden".equals(value) ? "default" : value;
    }
}

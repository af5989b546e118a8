/*
 * Holds the string keys that the screens and receivers use with CommonUtils, the ad and analytics
 * ids, fixed coin rewards, the offers server base URL and the gift card tables. The card tables
 * are parallel arrays, so indexes into cardValueLabels and cardValues must stay in step; the
 * images are indexed separately, by card row.
 */
package unnamed;

import com.selviren.cash.money.couponcodes.R;

/**
 * Preference keys, ad ids, reward amounts and the gift card catalogue shared by the screens and
 * receivers.
 */
public class AppConstants {

    // Keys of the values kept in CommonUtils' preference store
    public static final String firstTimeLaunchKey = "first_time_launch";
    /**
     * Keys must stay unique within the one preferences file; two constants with the same text
     * would share a single value.
     */
    public static final String loginKey = "login";
    public static final String emailKey = "email";
    /**
     * The coin balance, stored as a decimal string; readers parse it with Integer.parseInt and
     * default to "0".
     */
    public static final String earnCoinKey = "earn_coin";
    public static final String lastPointKey = "last_point";
    public static final String lastPackageKey = "last_package";
    public static final String appInstalledKey = "app_installed";
    public static final String luckyCountKey = "lucky_count";
    /**
     * The three per-day video keys; Watch_video_details treats an empty value as available and
     * writes "1" once the reward is given.
     */
    public static final String watchVideoKey = "watch_video";
    public static final String brilliantVideoKey = "brilliant_video";
    public static final String coolVideoKey = "cool_video";
    public static final String dailyRewardsTimezoneKey = "daily_rewards_timezone";
    public static final String dailyRewardsTimezoneValueKey = "daily_rewards_timezone_value";
    public static final String threeXTimezoneKey = "three_x_timezone";
    public static final String threeXTimezoneValueKey = "three_x_timezone_value";
    public static final String luckyWheelTimezoneKey = "lucky_wheel_timezone";
    public static final String luckyWheelTimezoneValueKey = "lucky_wheel_timezone_value";

    /**
     * Intent extra naming the offers list that Offer_Activity requests from apiBaseUrl.
     */
    public static final String paramKey = "param";

    // Placeholder ad ids: the ad SDKs are stand-ins that fetch nothing
    public static final String analyticsAppId = "200000000";
    public static final String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * The id that the video offer screen passes to loadAd.
     */
    public static final String rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Coins for a valid invitation code.
     */
    public static final int invitationCodePoints = 300;

    /**
     * Coins for the 3x points video.
     */
    public static final int threeXVideoPoints = 30;

    /**
     * Coins for the daily reward.
     */
    public static final int dailyRewardPoints = 50;

    /**
     * Seconds until Invovay_Rewardable_AlarmReceiver drops a pending offer.
     */
    public static final int timerDuration = 600;

    /**
     * Offers server, ending with '/'. The offers.url system property points it elsewhere.
     */
    public static String apiBaseUrl = System.getProperty("offers.url", "http://127.0.0.1:8080/");

    /**
     * One image per gift card row, in the row order of Reddem_Gift_Card_Activity.
     */
    public static final int[] cardImageIds = {
            R.drawable.invovay_rewardable_card_amazon,
            R.drawable.invovay_rewardable_card_googleplay,
            R.drawable.invovay_rewardable_card_steamwallet,
            R.drawable.invovay_rewardable_card_spotify,
            R.drawable.invovay_rewardable_card_ebay,
            R.drawable.invovay_rewardable_card_itunes,
            R.drawable.invovay_rewardable_card_playstation,
            R.drawable.invovay_rewardable_card_gamestop,
            R.drawable.invovay_rewardable_card_gametwist,
            R.drawable.invovay_rewardable_card_xbox,
            R.drawable.invovay_rewardable_card_walmart,
            R.drawable.invovay_rewardable_card_paypal,
            R.drawable.invovay_rewardable_card_netflix,
            R.drawable.invovay_rewardable_card_target
    };

    /**
     * Shown value of each card; cardValues holds its coin cost at the same index.
     */
    public static final String[] cardValueLabels = {"$5", "$10", "$25", "$50"};
    /**
     * Coin cost per value, matched by index to cardValueLabels: index 2 is shown as "$25" and
     * costs 25000 coins, so at these four values each dollar is 1000 coins.
     */
    public static final int[] cardValues = {5000, 10000, 25000, 50000};
}

/*
 * Resolves TopOn ad placement IDs by ad format and distribution channel. The five public static
 * maps, keyed by channel, hold per-channel overrides. getAdID reads the current channel from
 * ChannelTools, picks the map that matches the format constant and falls back to a fixed default
 * for that format when the channel has no entry. The maps are shared, mutable state, so entries
 * must be put in before the lookups that should see them, and init adds none.
 */
package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.utils.ChannelTools;

import java.util.HashMap;

public class ATAdID {

    public static final String FULL_VIDEO = "full_video";
    public static final String REWARD_VIDEO = "reward_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER_AD = "banner";
    public static final String NATIVE_AD = "native";

    /**
     * Channel name to placement ID; a channel mapped to null counts as having no override.
     */
    public static HashMap<String, String> hashMapFull = new HashMap<>();
    public static HashMap<String, String> hashMapReward = new HashMap<>();
    public static HashMap<String, String> hashMapInterstitial = new HashMap<>();
    public static HashMap<String, String> hashMapNative = new HashMap<>();
    public static HashMap<String, String> hashMapBanner = new HashMap<>();

    public static final String APPID = "YOUR_TOPON_APP_ID";
    public static final String APP_SECRET = "YOUR_TOPON_APP_SECRET";
    private static final String BANNER_PLACEMENTID = "b6221b271eda6d";
    private static final String INTERSTITIAL_PLACEMENTID = "b1er3iqmsre5rh";
    private static final String NATIVE_PLACEMENTID = "b6221b270ef682";
    private static final String REWARD_PLACEMENTID = "b1er3iqmsrebmf";
    /**
     * Reached only through getReward2AdId; getAdID never returns it.
     */
    private static final String REWARD_PLACEMENTID2 = "b1er3iqmsredqc";
    private static final String FULL_PLACEMENTID = "b1er3iqmsrdvbu";
    public static final String SPLASH_PLACEMENTID = "b1er3iqmsre89k";


    public static void init() {
        //no op
    }

    // Uses the channel's own placement when one is mapped, otherwise the default placement.
    public static String getAdID(String adFormat) {
        // For example, if hashMapReward maps this channel to "p", a REWARD_VIDEO lookup returns
        // "p", and any other channel gets REWARD_PLACEMENTID.
        String channel = ChannelTools.getChannel();
        // A null adFormat throws NullPointerException here.
        if (adFormat.equals(FULL_VIDEO)) {
            if (hashMapFull.get(channel) == null) {
                return FULL_PLACEMENTID;
            }
            return hashMapFull.get(channel);
        }
        if (adFormat.equals(REWARD_VIDEO)) {
            if (hashMapReward.get(channel) == null) {
                return REWARD_PLACEMENTID;
            }
            return hashMapReward.get(channel);
        }
        if (adFormat.equals(INTERSTITIAL)) {
            if (hashMapInterstitial.get(channel) == null) {
                return INTERSTITIAL_PLACEMENTID;
            }
            return hashMapInterstitial.get(channel);
        }
        if (adFormat.equals(NATIVE_AD)) {
            if (hashMapNative.get(channel) == null) {
                return NATIVE_PLACEMENTID;
            }
            return hashMapNative.get(channel);
        }
        if (adFormat.equals(BANNER_AD)) {
            if (hashMapBanner.get(channel) == null) {
                return BANNER_PLACEMENTID;
            }
            return hashMapBanner.get(channel);
        }
        // Any other format string, "splash" included, yields null, so callers read
        // SPLASH_PLACEMENTID directly.
        return null;
    }

    /**
     * These getters ignore the channel maps and always return the defaults.
     */
    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }
    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }
    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }
}

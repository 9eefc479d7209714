/*
 * Checks how ATAdID picks placement ids. Each ad type has a built-in id. For full-screen video,
 * reward video and interstitial, an entry in a static map keyed by ChannelTools.getChannel() takes
 * precedence.
 */
package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.utils.ChannelTools;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ATAdIDTest {

    @After
    public void clearMappings() {
        // The maps are static and shared across tests, so entries put here would leak into later
        // tests without clearing.
        ATAdID.hashMapFull.clear();
        ATAdID.hashMapReward.clear();
        ATAdID.hashMapInterstitial.clear();
    }

    @Test
    public void unmappedChannelGetsDefaultPlacements() {
        assertEquals("b1er3iqmsrdvbu", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals("b1er3iqmsrebmf", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        assertEquals("b1er3iqmsre5rh", ATAdID.getAdID(ATAdID.INTERSTITIAL));
        assertEquals("b6221b270ef682", ATAdID.getAdID(ATAdID.NATIVE_AD));
        assertEquals("b6221b271eda6d", ATAdID.getAdID(ATAdID.BANNER_AD));
        // A type with no placement yields null.
        assertNull(ATAdID.getAdID("splash"));
        assertEquals("b1er3iqmsrebmf", ATAdID.getRewardAdId());
        // A second reward placement, separate from the one for REWARD_VIDEO.
        assertEquals("b1er3iqmsredqc", ATAdID.getReward2AdId());
        assertEquals("b1er3iqmsre5rh", ATAdID.getInterAdId());
    }

    @Test
    public void channelMappingWins() {
        ATAdID.hashMapFull.put(ChannelTools.getChannel(), "full-of-channel");
        ATAdID.hashMapReward.put(ChannelTools.getChannel(), "reward-of-channel");
        // Keyed by a channel that is not the current one, so it must be ignored.
        ATAdID.hashMapReward.put("other", "other-channel");
        ATAdID.hashMapInterstitial.put(ChannelTools.getChannel(), "interstitial-of-channel");

        assertEquals("full-of-channel", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals("reward-of-channel", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        assertEquals("interstitial-of-channel", ATAdID.getAdID(ATAdID.INTERSTITIAL));
        // The test maps no channel for native or banner, so they keep their built-in ids.
        assertEquals("b6221b270ef682", ATAdID.getAdID(ATAdID.NATIVE_AD));
        assertEquals("b6221b271eda6d", ATAdID.getAdID(ATAdID.BANNER_AD));
        // getRewardAdId is expected to keep the built-in id even though the reward map now has an
        // entry for the channel.
        assertEquals("b1er3iqmsrebmf", ATAdID.getRewardAdId());
    }
}

package com.valrera.android.sdk.utils;

/**
 * Stand-in for the SDK's channel lookup: the channel this build is distributed under. Nothing in
 * this build names one, so every build is the default channel.
 */
public class ChannelTools {

    private static final String DEFAULT_CHANNEL = "default";

    public static String getChannel() {
        return DEFAULT_CHANNEL;
    }
}

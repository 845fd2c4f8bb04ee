package com.brarotro.trans.insfeguht.ad;

/** Stand-in for the ad network's remote config: no times limit. */
public class AdConfig {
    public static String getTimesLimit() {
        return "";
    }
}

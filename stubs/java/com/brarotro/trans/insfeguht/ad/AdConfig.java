package com.brarotro.trans.insfeguht.ad;

/** Stand-in for the ad network's remote config, which is not rebuilt: no times limit is set. */
public class AdConfig {
    public static String getTimesLimit() {
        return "";
    }
}

package com.brarotro.trans.insfeguht.ad;

import android.widget.FrameLayout;

import com.brarotro.trans.insfeguht.base.BaseFragment;

/** Stand-in for the ad network: shows no ad; an interstitial goes on at once, as when an ad closes. */
public abstract class AdFragment extends BaseFragment {
    protected void loadFeedAd(FrameLayout container) {
    }

    protected void showInterstitialAd() {
        onViewReady();
    }
}

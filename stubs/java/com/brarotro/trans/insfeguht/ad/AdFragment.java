package com.brarotro.trans.insfeguht.ad;

import android.widget.FrameLayout;

import com.brarotro.trans.insfeguht.base.BaseFragment;

/**
 * Stand-in for the ad network, which is not rebuilt: no ad is shown, and an interstitial goes straight on
 * to onViewReady(), as when an ad closes.
 */
public abstract class AdFragment extends BaseFragment {
    protected void loadFeedAd(FrameLayout container) {
    }

    protected void showInterstitialAd() {
        onViewReady();
    }
}

package com.game.ad.sdk;

/**
 * Outcome of a rewarded video: onClose with whether the reward was earned, or onFail when none
 * could be shown.
 */
public interface RewardCallback {
    void onClose(boolean reward);

    void onFail();
}

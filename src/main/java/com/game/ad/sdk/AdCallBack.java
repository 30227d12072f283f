package com.game.ad.sdk;

/**
 * Result of an ad request: onSuccess when it went through, showAdFail when it did not.
 */
public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}

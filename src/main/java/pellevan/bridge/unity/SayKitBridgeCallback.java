/*
 * Events the bridge reports back to its caller: ad loads, shows and closes, init progress, tokens,
 * config updates, product checks and the consent popup.
 */
package pellevan.bridge.unity;

public interface SayKitBridgeCallback {
    void onAdShown(String adType, String mediation, String adUnitId, String networkName);

    void onInAppProductChecked(String productId);

    void onInitStateChanged(int state, float progress);

    void onInterstitialClosed();

    void onInterstitialLoaded();

    void onNotificationTokenReceived(String token);

    void onRemoteConfigUpdated(String packageId);

    void onRewardedClosed(boolean isRewarded);

    void onRewardedLoaded();

    void onShowOldConsentPopup();
}

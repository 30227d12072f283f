/*
 * Static Java entry points for ads, analytics, consent, localization and device info, most of
 * which answer with a fixed value or have an empty body. The methods that act are these:
 * showRewarded starts AdsManager.showRewardedVideo, showInterstitial fires the interstitial-loaded
 * event, getSystemLanguage reads the default locale, and getRuntimeInfo builds a JSON string from
 * its getters. Events go back through one static SayKitBridgeCallback that setCallback replaces.
 * notifyRewardedClosed is public, so code outside this class can report how a rewarded video
 * ended.
 */
package pellevan.bridge.unity;

import com.game.app.AdsManager;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class SayKitBridge {
    /**
     * One listener shared by all calls. Each notify method copies it to a local before the null
     * check, so a concurrent setCallback(null) cannot null it between the check and the call.
     */
    private static SayKitBridgeCallback callback;
    /**
     * All members are static; the private constructor leaves this as the only instance.
     */
    public static final SayKitBridge INSTANCE = new SayKitBridge();

    public static final void enablePremium() {
    }

    public static final void disablePremium() {
    }

    /**
     * enablePremium and disablePremium store nothing, so premium is reported as off in every case.
     */
    public static final boolean isPremium() {
        return false;
    }

    /**
     * False for every placement and revenue value, while showInterstitial still fires the loaded
     * event.
     */
    public static final boolean isInterstitialAvailable(String placement, int revenue) {
        return false;
    }

    public static final boolean isInterstitialWithCustomPopup(String placement) {
        return false;
    }

    /**
     * True for any placement, so callers may offer a rewarded video without an availability check.
     */
    public static final boolean isRewardedAvailable(String placement) {
        return true;
    }

    public static final void disableLogs() {
    }

    public static final void setFirebaseUserProperty(String key, String value) {
    }

    public static final void logFacebookEvent(String eventName, float value, String parametersJson) {
    }

    public static final void logFirebaseEvent(String eventName, float value, String parametersJson) {
    }

    public static final void revokeGdprConsent() {
    }

    public static final void grantGdprConsent() {
    }

    public static final void openGooglePlaySubscriptionCenter(String productId) {
    }

    public static final int getSdkVersionCode() {
        return 0;
    }

    public static final String getSdkVersionName() {
        return "";
    }

    public static final String getAppVersionFullName() {
        return "'1.2.3";
    }

    public static final String getAppVersionOriginalName() {
        return "1.4.28";
    }

    public static final int getAppVersionCode() {
        return 44;
    }

    public static final boolean getGdprStatus() {
        return false;
    }

    public static final int getCurrentLanguage() {
        return 0;
    }

    public static final void overrideSystemLanguage(int language) {
    }

    public static final boolean isGdprApplicable() {
        return false;
    }

    public static final void logCrashlyticsException(String message) {
    }

    public static final void logCrashlytics(String message) {
    }

    public static final void setCrashlyticsParam(String key, String value) {
    }

    public static final void showSayCatalogue() {
    }

    public static final int getInitStateNumber() {
        return 0;
    }

    public static final String getPrivacyPolicyLink() {
        return "";
    }

    public static final int getRequestConfigTimestamp() {
        return 0;
    }

    public static final int getSubscriptionExpirationTimestamp() {
        return 0;
    }

    public static final int getBackgroundBannerSize() {
        return 200;
    }

    public static final float getInitStateProgress() {
        return 0.0f;
    }

    /**
     * Fixed figures, not read from the device.
     */
    public static final int getFreeMemory() {
        return 100000;
    }

    public static final int getTotalMemory() {
        return 1000000;
    }

    /**
     * Reports initialization as done at once; initIfNeeded has an empty body, so no setup call is
     * needed before the others.
     */
    public static final boolean isInitialized() {
        return true;
    }

    public static final void showMediationDebugger() {
    }

    public static final boolean isFacebookSdkInitialized() {
        return false;
    }

    public static final void requestConfigMigration(String data) {
    }

    public static final String getLocalizedString(String language, String key, String arg2, String p3, String p4, String p5) {
        return "";
    }

    public static final boolean hasLocalizedMessage(String key) {
        return false;
    }

    /**
     * Gson writes an empty JsonObject as {}, so every call returns that string.
     */
    public static final String getLocalizedTuple(String language, String key, String arg2, String p3, String p4, String p5) {
        return new JsonObject().toString();
    }

    public static final String openSupportPage(String campaign) {
        return "";
    }

    public static final void overrideTrackLevel(int level) {
    }

    public static final void initIfNeeded(String optionsEnabled, String optionsDisabled) {
    }

    public static final void trackApplicationLoaded() {
    }

    public static final String getNotificationToken() {
        return "";
    }

    public static final void requestNotificationToken() {
    }

    public static final String getThermalState() {
        return "";
    }

    public static final void trackAvailableMemory() {
    }

    public static final void trackChunkCompleted(String name) {
    }

    public static final void trackChunkFailed(String name) {
    }

    public static final void trackChunkStarted(String name, int size, String cacheSource) {
    }

    public static final void trackClick(String category, String label) {
    }

    public static final void trackEvent(String category, int eventId, int arg2, int arg3, int arg4, String key1, String key2, String arg5) {
    }

    public static final void trackHardIncome(int amount, int source, String itemType, String label) {
    }

    public static final void trackHardOutcome(int amount, int destination, String itemType, String label) {
    }

    public static final void trackRewardedOffer(String placement, String reason) {
    }

    public static final void trackItem(String p1, int p2, int p3, String p4) {
    }

    public static final void trackItemLoss(String p1, int p2, int p3, String p4) {
    }

    public static final void trackLevelCompleted(int placement, int p1, int p2, String p3, String p4, String p5) {
    }

    public static final void trackLevelExtraCompleted(int arg0, int arg1, String arg2, String arg3, String p4) {
    }

    public static final void trackLevelExtraFailed(int arg0, int arg1, String arg2, String arg3, String p4) {
    }

    public static final void trackLevelExtraStarted(int arg0, String arg1, String arg2, String p3) {
    }

    public static final void trackLevelFailed(int arg0, int arg1, int arg2, String arg3, String arg4, String p5) {
    }

    public static final void trackLevelStageCompleted(int arg0, int arg1, String arg2, String arg3, String p4) {
    }

    public static final void trackLevelStageFailed(int arg0, int arg1, String arg2, String arg3, String p4) {
    }

    public static final void trackLevelStageStarted(int arg0, String arg1, String arg2, String p3) {
    }

    public static final void trackLevelStarted(int arg0, int arg1, int arg2, String arg3, String arg4, String p5) {
    }

    public static final void trackScreen(String screenClass) {
    }

    public static final void trackSoftIncome(int arg0, int arg1, String arg2, String p3) {
    }

    public static final void trackSoftOutcome(int arg0, int arg1, String arg2, String p3) {
    }

    public static final void trackTutorialCompleted() {
    }

    public static final void trackTutorialStep(String arg0, String p1) {
    }

    /**
     * Returns false, and nothing in this class ever fires onRemoteConfigUpdated.
     */
    public static final boolean requestRemoteConfigUpdate() {
        return false;
    }

    public static final boolean showCustomRateAppPopup(int popupType) {
        return false;
    }

    public static final boolean showRateAppPopup() {
        return false;
    }

    public static final void hideBanner() {
    }

    public static final void showBanner() {
    }

    public static final void checkInAppProduct(String productId) {
    }

    public static final boolean isRewardedPlacementAvailable(String placement) {
        return true;
    }

    /**
     * Starts the video through AdsManager and returns true without waiting; the reward outcome is
     * not part of this result and is reported through notifyRewardedClosed.
     */
    public static final boolean showRewarded(String placement) {
        AdsManager.showRewardedVideo();
        return true;
    }

    /**
     * Shows nothing. It fires onInterstitialLoaded on the registered callback, on the calling
     * thread, then returns false.
     */
    public static final boolean showInterstitial(String placement, int priority) {
        notifyInterstitialLoaded();
        return false;
    }

    public static final boolean showInterstitialWithPopup(String placement, int priority) {
        return false;
    }

    public static final void changeLanguage(int language) {
    }

    public static final void trackInterstitialOffer(String placement, String reason) {
    }

    /**
     * The default locale's lowercase language code, such as en, unlike getCurrentLanguage, which
     * is fixed at 0.
     */
    public static final String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Every getter called here returns an empty string, so the result is
     * {"deviceModel":"","deviceOs":"","idfa":"","idfv":"","language":"","version":""}, with keys
     * in insertion order.
     */
    public static final String getRuntimeInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceModel", getRuntimeInfoDeviceModel());
        jsonObject.addProperty("deviceOs", getRuntimeInfoDeviceOs());
        jsonObject.addProperty("idfa", getRuntimeInfoAdvertisingId());
        jsonObject.addProperty("idfv", getRuntimeInfoDeviceId());
        jsonObject.addProperty("language", getRuntimeInfoLanguage());
        jsonObject.addProperty("version", getRuntimeInfoAppVersion());
        return jsonObject.toString();
    }

    public static final String getRuntimeInfoAdvertisingId() {
        return "";
    }

    public static final String getRuntimeInfoAppVersion() {
        return "";
    }

    public static final String getRuntimeInfoDeviceId() {
        return "";
    }

    public static final String getRuntimeInfoDeviceModel() {
        return "";
    }

    public static final String getRuntimeInfoDeviceOs() {
        return "";
    }

    public static final String getRuntimeInfoLanguage() {
        return "";
    }

    private SayKitBridge() {
    }

    /**
     * Replaces any earlier listener; passing null silences every notification.
     */
    public static final void setCallback(SayKitBridgeCallback newCallback) {
        callback = newCallback;
    }

    private static final void notifyInterstitialLoaded() {
        SayKitBridgeCallback sayKitBridgeCallback = callback;
        if (sayKitBridgeCallback != null) {
            sayKitBridgeCallback.onInterstitialLoaded();
        }
    }

    /**
     * Passes on whether the reward was earned; does nothing when no callback is set.
     */
    public static final void notifyRewardedClosed(boolean reward) {
        SayKitBridgeCallback sayKitBridgeCallback = callback;
        if (sayKitBridgeCallback != null) {
            sayKitBridgeCallback.onRewardedClosed(reward);
        }
    }

    private static final void notifyRewardedLoaded() {
        SayKitBridgeCallback sayKitBridgeCallback = callback;
        if (sayKitBridgeCallback != null) {
            sayKitBridgeCallback.onRewardedLoaded();
        }
    }
}

/*
 * Checks the fixed answers SayKitBridge gives the game's queries, such as premium status, version
 * code and runtime info. It also checks that showInterstitial returns false and tells the callback
 * onInterstitialLoaded when a callback is set.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.app.AppHarness;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SayKitBridgeTest {

    @Test
    public void bridgeAnswersTheGamesQueriesAsWritten() {
        assertFalse(SayKitBridge.isPremium());
        assertTrue(SayKitBridge.isRewardedAvailable("any"));
        assertEquals(44, SayKitBridge.getAppVersionCode());
        assertEquals("{\"deviceModel\":\"\",\"deviceOs\":\"\",\"idfa\":\"\",\"idfv\":\"\",\"language\":\"\",\"version\":\"\"}",
                SayKitBridge.getRuntimeInfo());
        assertEquals("{}", SayKitBridge.getLocalizedTuple("en", "key", "", "", "", ""));
        // The system language follows the JVM's default locale.
        assertEquals(Locale.getDefault().getLanguage(), SayKitBridge.getSystemLanguage());

        List<String> calls = AppHarness.bridgeCalls();
        assertFalse(SayKitBridge.showInterstitial("level", 1));
        assertEquals(Collections.singletonList("onInterstitialLoaded"), calls);
        // Clears the callback: showInterstitial must then still return false without failing.
        SayKitBridge.setCallback(null);
        assertFalse(SayKitBridge.showInterstitial("level", 1));
    }
}

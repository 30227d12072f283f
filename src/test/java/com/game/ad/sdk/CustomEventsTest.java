/*
 * Checks how CustomEvents turns a remote config JSON into an integer for each switch. An enabled
 * value is read as a number, and a fraction such as 0.35 reads as 35. A switch that is off, empty,
 * unparsable or absent gives its own default. The values live in static state that each
 * initCustomEvents call replaces, so every test initialises before it reads.
 */
package com.game.ad.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomEventsTest {

    /**
     * Wraps the entries in the customEvents array that initCustomEvents reads.
     */
    private static String events(String... entries) {
        return "{\"customEvents\":[" + String.join(",", entries) + "]}";
    }

    private static String event(String id, boolean on, String value) {
        return "{\"eventId\":\"" + id + "\",\"eventSwitch\":" + on + ",\"eventValue\":\"" + value + "\"}";
    }

    @Test
    public void switchesAreReadFromCustomEventsAndFractionsBecomePercent() {
        CustomEvents.initCustomEvents(events(event("AD_4", true, "20"), event("AD_3", true, "0.35")));
        assertEquals(20, CustomEvents.getEventSwitch(CustomEvents.AD_4));
        assertEquals(35, CustomEvents.getEventSwitch(CustomEvents.AD_3));
    }

    @Test
    public void switchedOffEmptyUnparsableOrMissingValuesGiveTheDefaults() {
        // AD_0 is switched off, so it gives its default 10 despite the value 50. The empty value,
        // 1e2 and x.5 all count as unparsable and give 90, 30 and 100.
        CustomEvents.initCustomEvents(events(event("AD_0", false, "50"), event("AD_4", true, ""),
                event("AD_6", true, "1e2"), event("AD_7", true, "x.5")));
        assertEquals(10, CustomEvents.getEventSwitch(CustomEvents.AD_0));
        assertEquals(90, CustomEvents.getEventSwitch(CustomEvents.AD_4));
        assertEquals(30, CustomEvents.getEventSwitch(CustomEvents.AD_6));
        assertEquals(100, CustomEvents.getEventSwitch(CustomEvents.AD_7));
        String[] tenByDefault = {CustomEvents.AD_1, CustomEvents.AD_2, CustomEvents.AD_3, CustomEvents.AD_5};
        for (String id : tenByDefault) {
            assertEquals(id, 10, CustomEvents.getEventSwitch(id));
        }
        assertEquals(5, CustomEvents.getEventSwitch(CustomEvents.AD_10));
    }

    @Test
    public void malformedJsonKeepsTheSwitchesAndJsonWithoutCustomEventsDropsThem() {
        CustomEvents.initCustomEvents(events(event("AD_10", true, "0")));
        // A truncated array leaves the previous switches in place, so AD_10 keeps its 0.
        CustomEvents.initCustomEvents("{\"customEvents\":[");
        assertEquals(0, CustomEvents.getEventSwitch(CustomEvents.AD_10));
        // Valid JSON without customEvents clears the switches, and AD_10 is back at its default 5.
        CustomEvents.initCustomEvents("{}");
        assertEquals(5, CustomEvents.getEventSwitch(CustomEvents.AD_10));
    }
}

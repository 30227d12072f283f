/*
 * Keeps a remote config's "customEvents" array in one static field and answers integer switch
 * values looked up by eventId. When no remote value can be used, each id falls back to a
 * hard-coded default. initCustomEvents has to run before getEventSwitch for remote values to
 * count. Until then, or while the stored array is null or empty, every lookup returns its default.
 */
package com.game.ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取远程配置广告开关参数
 *
 */

public class CustomEvents {

    public static final String AD_1 = "AD_1";
    public static final String AD_2 = "AD_2";
    public static final String AD_3 = "AD_3";
    public static final String AD_4 = "AD_4";
    public static final String AD_5 = "AD_5";
    public static final String AD_6 = "AD_6";
    public static final String AD_7 = "AD_7";
    public static final String AD_8 = "AD_8";
    public static final String AD_9 = "AD_9";
    public static final String AD_10 = "AD_10";
    public static final String AD_0 = "AD_0";
    public static final String AD_11 = "AD_11";
    public static final String AD_12 = "AD_12";

    public static final String Game_1 = "Game_1";
    public static final String Game_2 = "Game_2";
    public static final String Game_3 = "Game_3";
    public static final String Game_4 = "Game_4";

    /**
     * Null until initCustomEvents parses a JSON object. An empty input or a parse failure keeps
     * the previous value; a parsable object without a "customEvents" array sets it to null.
     */
    private static JSONArray customEvents;

    /**
     * 字符串是否为空
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 保存广告开关配置
     *
     * @param json 广告配置信息, 读取其中的 customEvents 数组
     */
    public static void initCustomEvents(String json) {
        if (isEmpty(json)) {
            return;
        }
        try {
            // optJSONArray gives null when the key is missing or is not an array, so
            // getEventSwitch then returns defaults.
            customEvents = new JSONObject(json).optJSONArray("customEvents");
        } catch (JSONException e) {
        }
    }

    /**
     * JSONArray是否为空
     */
    private static boolean isJSONArrayEmpty(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * 读取指定广告开关的配置值
     *
     * @param ADConfig 广告开关的 eventId, 如 "AD_0" ~ "AD_12"
     * @return 配置值; 含小数时乘以100取整; 未配置、未开启或解析失败时返回默认值
     */
    public static int getEventSwitch(String ADConfig) {
        if (isJSONArrayEmpty(customEvents)) {
            return getDefaultValue(ADConfig);
        }

        JSONObject object = null;
        // Linear scan for the first entry whose eventId equals ADConfig. object is reset after
        // each miss, so after the loop a non-null object means a match was found.
        for (int i = 0; i < customEvents.length(); i++) {
            try {
                object = customEvents.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                String eventId = object.optString("eventId");
                if (ADConfig.equals(eventId)) {
                    break;
                }
                // 未匹配时不保留当前项
                object = null;
            } catch (JSONException e) {
                // getJSONObject throws when an element is not an object, and that ends the whole
                // lookup with the default instead of skipping the element.
                return getDefaultValue(ADConfig);
            }
        }

        if (object == null) {
            return getDefaultValue(ADConfig);
        }

        // optBoolean is false when "eventSwitch" is missing or not a boolean, so an entry must be
        // switched on explicitly.
        if (!object.optBoolean("eventSwitch")) {
            return getDefaultValue(ADConfig);
        }

        String eventValue = object.optString("eventValue");
        if (isEmpty(eventValue)) {
            return getDefaultValue(ADConfig);
        }
        try {
            // Decimals are scaled by 100 and truncated, so "0.5" gives 50 and "1.5" gives 150.
            // Whole numbers pass through, so "30" gives 30. Text such as "abc" throws, is caught,
            // and yields the default.
            if (eventValue.contains(".")) {
                return (int) (Float.valueOf(eventValue) * 100);
            } else {
                return Integer.valueOf(eventValue);
            }
        } catch (Exception e) {
            return getDefaultValue(ADConfig);
        }
    }

    /**
     * AD_0, AD_1, AD_2, AD_3 and AD_5 give 10, AD_6 gives 30, AD_10 gives 5 and AD_4 gives 90.
     * Every other id, including AD_7 to AD_9, AD_11, AD_12 and unknown strings, gives 100.
     */
    private static int getDefaultValue(String ADConfig) {
        if (AD_0.equals(ADConfig)) {
            return 10;
        }
        if (AD_3.equals(ADConfig)
                || AD_1.equals(ADConfig)
                || AD_2.equals(ADConfig)
                || AD_5.equals(ADConfig)) {
            return 10;
        }

        if (AD_6.equals(ADConfig)) {
            return 30;
        }

        if (AD_10.equals(ADConfig)) {
            return 5;
        }

        if (AD_4.equals(ADConfig)) {
            return 90;
        }
        return 100;
    }
}

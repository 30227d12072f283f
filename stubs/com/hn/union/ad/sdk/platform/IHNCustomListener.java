/*
 * Stand-in for the SDK's remote config listener (not to be had here).
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String json);

    void onFail(String msg);
}

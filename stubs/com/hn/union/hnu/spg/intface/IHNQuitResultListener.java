/*
 * Stand-in for the SDK's quit dialog listener (not to be had here).
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}

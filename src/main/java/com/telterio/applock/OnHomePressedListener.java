/*
 * Two callbacks for the home key: one for a short press, one for a long press.
 */
package com.telterio.applock;

/**
 * Callback of HomeWatcher.
 */
public interface OnHomePressedListener {
    public void onHomePressed();

    public void onHomeLongPressed();
}

/*
 * Declares a single no-argument callback, onUserStatusChanged, for implementers to fill.
 */
package com.lorlalor.provider.Listener;

public interface UserStatusListener {
    void onUserStatusChanged();
}

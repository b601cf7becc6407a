/*
 * Callbacks for a Stripe Connect link: connected, failed with a message, or disconnected.
 */
package com.lorlalor.provider.stripe;

public interface StripeConnectListener {

    void onConnected();

    void onError(String errorMessage);

    void onDisconnected();

}

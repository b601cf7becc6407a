/*
 * Holds the publish and subscribe key strings as shared public constants.
 */
package com.lorlalor.provider.keys;

public class PubnubKeys {

    public static final String PUBLISH_KEY = "YOUR_PUBNUB_PUBLISH_KEY";
    public static final String SUBSCRIBE_KEY = "YOUR_PUBNUB_SUBSCRIBE_KEY";
}

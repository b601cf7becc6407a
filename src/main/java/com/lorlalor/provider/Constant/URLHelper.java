package com.lorlalor.provider.Constant;

/**
 * Where the app's server is. The system property lorlalor.server (set with System.setProperty on a
 * device or in its host) points the whole app at another address; without it the app uses the
 * address it was built with. lorlalor.chat does the same for the chat service's origin.
 */
public class URLHelper {

    /** The server's base address, ending in "/". */
    public static String base() {
        return System.getProperty("lorlalor.server", "https://203.0.113.10/");
    }

    /** The chat service's origin (host:port), or null for the service's own. */
    public static String chatOrigin() {
        return System.getProperty("lorlalor.chat");
    }

    /** The provider's state and the request waiting for it, seen from where the provider is. */
    public static String CHECK_STATUS(String latitude, String longitude) {
        return base() + "api/provider/trip?latitude=" + latitude + "&longitude=" + longitude;
    }

    /** A request: POST accepts it, DELETE rejects it. */
    public static String HANDLE_REQUEST(String requestId) {
        return base() + "api/provider/trip/" + requestId;
    }

    public static String SUBMIT_REVIEW(String requestId) {
        return base() + "api/provider/trip/" + requestId + "/rate";
    }
}

package com.zoho.desksdk

/**
 * Implementations must answer through the given ZDSdkInterface, either with a token or with a
 * failure.
 */
interface ZDAuthenticationInterface {

    /**
     * This method fetches the OAuth Token. Customers need to implement this method to ensure
     * SDK gets a valid access token. It is obtained via OAuth2 protocol.
     *
     */
    fun getAuthToken(callback: ZDSdkInterface)
}

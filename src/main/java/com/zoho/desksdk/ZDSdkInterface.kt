package com.zoho.desksdk

/**
 * The codes documented for onOAuthTokenFetchFailed omit 99, 106 and
 * 401, which ERRORS also defines, so callers can receive codes beyond that list.
 */
interface ZDSdkInterface {

    /** *
     * Callback to be called when a valid OAuth Token is obtained.
     * Customers are expected to pass their token.
     *
     * @param oAuthToken The valid OAuth token
     */
    fun setOAuthToken(oAuthToken : String)

    /**
     *  Callback to be called when customer fails to set a valid OAuth Token for requests.
     *
     * @param errorMessage : Error message and reason for failure
     * @param errorCode : Error code specific to failures. Helpful to take corrective actions. Below are valid error codes
     *            100 - Network Issue
     *            101 - Portal Not Accessible
     *            102 - Invalid Portal URL
     *            204 - No content.
     *            103 - Invalid Params (Please contact support and provide request param and response details)
     *            104 - Invalid URL (URL is invalid)
     *            105 - Unknown Error (Please contact support and provide request param and response details)
     */

    fun onOAuthTokenFetchFailed(errorMessage : String,errorCode : Int)
}

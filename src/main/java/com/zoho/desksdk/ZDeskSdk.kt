package com.zoho.desksdk

import android.content.Context
import com.zoho.desksdk.respositorylayer.ZDRepository

/**
 * Main SDK Class
 * The SDK can be initialized by getting the Singleton instance of this class.
 *
 * To use this class, follow these steps
 *
 * 1. Get the instance of this class through instance (getInstance() from Java).
 * 2. Now Init the sdk.
 *
 *      Java:
 *      [init() method in this class]
 *      ZDeskSdk.Companion.getInstance().init(this, context);
 *
 *      Kotlin:
 *      ZDeskSdk.instance.init(this, context)
 */
class ZDeskSdk private constructor() : ZDAuthenticationInterface {
    /**
     * Stays null until init runs, and getContext throws before that.
     */
    private var context: Context? = null
    private var zdHostUrl= DEFAULT_HOSTNAME
    internal var ZDDomain = DEFAULT_DOMAIN
    internal var ZDSUBDOMAIN = DEFAULT_SUBDOMAIN

    internal var errorCallback: ZDErrorOnLoginInterface? = null

    /**
     * Starts empty, and getBaseUrl throws while it is empty. Every assignment also clears the
     * repository cache through resetDomain.
     */
    var zdBaseUrl = ""
        set(value) {
            field = value
            resetDomain()
        }


    companion object {

        var INSTANCE: ZDeskSdk? = null

        /**
         * Creates the single instance on first use. Later calls return that same object.
         */
        val instance: ZDeskSdk
            get() {
                if (INSTANCE == null)
                    INSTANCE = ZDeskSdk()
                return INSTANCE as ZDeskSdk
            }

        internal var DEFAULT_DOMAIN = "com"
            private set
        internal var DEFAULT_SUBDOMAIN = "zoho"
            private set
        internal var DEFAULT_HOSTNAME = "https://desk.zoho.com"
            private set
    }

    private fun resetDomain() {
        ZDRepository.getInstance().clearCache()
    }

    /**
     * Method to initialize the SDK by passing current [Context] object
     * @param [callback] refers to the interface of ZDAuthenticationInterface.
     * @param [context] refers to the context of current activity.
     */
    fun init(callback: ZDAuthenticationInterface, context: Context) {
        // This overload leaves zdBaseUrl empty unless it was set earlier. getBaseUrl still throws
        // until zdBaseUrl or zdDomains is set.
        this.context = context
        this.delegate = callback
    }

    /**
     * Method to initialize the SDK by passing current [Context] object and by setting the domain where we need to access our desk account.
     * @param [callback] refers to the interface of ZDAuthenticationInterface.
     * @param [context] refers to the context of current activity.
     * @param [domain] refers to the Zoho Domain (us, eu, in, cn).
     */

    fun init(callback: ZDAuthenticationInterface, context: Context, domain: ZDDOMAIN) {
        this.context = context
        this.delegate = callback
        ZDDomain = when (domain) {
            ZDDOMAIN.EU -> "eu"
            ZDDOMAIN.IN -> "in"
            ZDDOMAIN.US -> "com"
            ZDDOMAIN.CN -> "com.cn"
        }
        // Swaps the "com" in the default host. EU turns desk.zoho.com into desk.zoho.eu, CN gives
        // desk.zoho.com.cn, and US leaves it unchanged.
        zdHostUrl= DEFAULT_HOSTNAME.replace("com",ZDDomain)
        // Going through the setter also clears the repository cache.
        zdBaseUrl = zdHostUrl
    }

    private var delegate: ZDAuthenticationInterface? = null

    /**
     * Method to get the auth token for the current user.
     * @param [callback] refers the [ZDSdkInterface].
     */
    override fun getAuthToken(callback: ZDSdkInterface) {
        // Throws when no delegate exists, that is, before either init overload has run.
        this.delegate?.getAuthToken(callback) ?: run {
            throw Exception("DeskSdk Need to be initialised")
        }
    }

    /**
     * Method to get the Base Url with the Domain.
     */
    fun getBaseUrl() = if (zdBaseUrl.isNotEmpty()) zdBaseUrl else throw Exception("zdBaseUrl Need to be initialised For example: https://desk.zoho.com")


    /**
     * Method to get the current context.
     */
    fun getContext() = context ?: throw Exception("DeskSdk Need to be initialised")

    /**
     * Method to get Error Callback
     */
    fun getErrorCallback() = this.errorCallback ?: throw Exception("ZDErrorOnLoginInterface Need to be initialised")

    /**
     * Sets Callback for Errors which happen during login process
     */
    fun setErrorCallBack(errorCallback: ZDErrorOnLoginInterface) {
        this.errorCallback = errorCallback
    }

    /**
     * Property used to check the enabling of logging.
     */
    var zdEnableLogs = false

    /**
     * Property used to get/set the domains.
     */
    var zdDomains = ZDDOMAIN.US
        set(value) {
            field = value
            ZDDomain = when (value) {
                ZDDOMAIN.EU -> "eu"
                ZDDOMAIN.IN -> "in"
                ZDDOMAIN.US -> "com"
                ZDDOMAIN.CN -> "com.cn"
            }
            // Uses the same mapping as init with a domain, so both paths produce identical host
            // URLs.
            zdHostUrl= DEFAULT_HOSTNAME.replace("com",ZDDomain)
            zdBaseUrl = zdHostUrl
            resetDomain()
        }


}

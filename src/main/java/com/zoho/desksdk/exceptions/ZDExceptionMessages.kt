/*
 * Gathers fixed error texts as top-level values of the exceptions package, each a plain immutable
 * string.
 */
package com.zoho.desksdk.exceptions

val INVALID_OAUTH_TOKEN = "invalid authorization token"
val CALL_FAILED = "call failed"
val INVALID_ORG_ID = "the org id passed is not valid"
val INVALID_URL  = "invalid url"
/**
 * Differs in wording from INVALID_OAUTH_TOKEN, though both speak of a bad OAuth token.
 */
val OAUTH_TOKEN_INVALID = "The OAuth Token you provided is invalid."
val TRIAL_EXPIRED  = "Your trial has expired"
val NO_PROFILE_PERMISSION  = "You Have No Permission to Perform this Action"
val NOT_ACCESSIBLE  = "is not accessible"
val UNKNOWN_ERROR  = "unknown error"
val INVALID_PORTAL  = "invalid portal"
val INVALID_PARAM  = "invalid value For query param"
val ACCESS_FORBIDDEN   = "access forbidden for the request"

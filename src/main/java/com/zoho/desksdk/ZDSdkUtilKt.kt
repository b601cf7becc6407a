/*
 * Holds two top-level message strings, reachable from Java as getters on ZDSdkUtilKt.
 */
@file:JvmName("ZDSdkUtilKt")

package com.zoho.desksdk

val NO_NETWORK = "No network"
val INVALID_OAUTH_TOKEN="Invalid OAuth Token"

// Sign-in stand-in (Google Sign-In can't be had here): the failure every sign-in ends in.
package com.google.android.gms.common.api

/**
 * The real ApiException is built from a Status, not a message.
 */
class ApiException(message: String) : Exception(message)

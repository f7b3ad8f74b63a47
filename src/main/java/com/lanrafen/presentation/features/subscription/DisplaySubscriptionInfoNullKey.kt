/*
 * A key function that ignores its argument and returns null for every input.
 */
package com.lanrafen.presentation.features.subscription

private object DisplaySubscriptionInfoNullKey : (Any?) -> Any? {
    override fun invoke(key: Any?): Nothing? = null
}

/*
 * Builds test doubles with java.lang.reflect.Proxy. answering stubs any interface by method name,
 * and Object methods such as toString reach answer by their names too. HeldApi wraps a real
 * RemoteServices, logs each call, and holds the first call of one method on a latch until the test
 * releases it.
 */
package com.lanrafen

import com.lanrafen.data.remote.RemoteServices
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CountDownLatch

/** An implementation of the interface T whose every method answers answer(its name). */
inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name)
    } as T

/**
 * The API service [real], whose first call of [held] waits until [release], so a test can act
 * while that request is still running. [arrived] opens once the call waits; [calls] names every call.
 */
class HeldApi(real: RemoteServices, private val held: String) {
    val arrived = CountDownLatch(1)
    private val gate = CountDownLatch(1)
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val service = Proxy.newProxyInstance(RemoteServices::class.java.classLoader, arrayOf(RemoteServices::class.java)) { _, method, args ->
        calls += method.name
        // arrived.count drops to zero on the first held call, so later calls of the same method
        // pass straight through.
        if (method.name == held && arrived.count > 0) {
            arrived.countDown()
            gate.await()
        }
        try {
            method.invoke(real, *args.orEmpty())
        } catch (e: InvocationTargetException) {
            // Rethrowing the target exception lets callers see the service's own error, not the
            // reflection wrapper.
            throw e.targetException
        }
    } as RemoteServices

    fun release() = gate.countDown()
}

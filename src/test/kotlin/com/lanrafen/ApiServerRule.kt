/*
 * Wraps ApiServer as a JUnit rule: before starts a fresh server on port 8080 and exposes it as
 * server, and after stops it.
 */
package com.lanrafen

import com.lanrafen.stubs.ApiServer
import org.junit.rules.ExternalResource

/**
 * Runs the API replacement on the baseUrl port for one test. Order it before the activity's rule
 * (`@get:Rule(order = 0)`), so the server answers the activity's first requests.
 */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer().start(8080)
    }

    override fun after() {
        server.stop()
    }
}

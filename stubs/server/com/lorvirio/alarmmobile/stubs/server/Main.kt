// Stand-in of the app's web service, for tests and local runs: not the real service.
package com.lorvirio.alarmmobile.stubs.server

/**
 * Runs the stand-in on its own until the process is stopped, printing its server URL on the
 * first line of output.
 */
fun main() {
    val server = StandInServer().start()
    println(server.serverUrl)
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    Thread.currentThread().join()
}

/*
 * Test helper: starts stubs/SqlServerStub.java, the SQL Server stand-in, on a free local port in
 * its own JVM, once per test class loader, and stops it when the tests end.
 */
package com.pelnoren.miverificador

import java.net.ServerSocket

object SqlServerStandIn {
    const val USER = "verificador"
    const val PASSWORD = "Clave.2026"

    val server: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val java = System.getProperty("java.home") + "/bin/java"
        val process = ProcessBuilder(java, "-cp", System.getProperty("h2.jar"), "stubs/SqlServerStub.java",
            port.toString(), USER, PASSWORD).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = process.inputStream.bufferedReader().readLine()
        check(ready?.startsWith("SQL Server stand-in") == true) { "SQL Server stand-in did not start: $ready" }
        "127.0.0.1:$port"
    }
}

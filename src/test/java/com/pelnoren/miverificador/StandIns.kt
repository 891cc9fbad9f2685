/*
 * Test helper: starts the stand-ins in stubs/ in their own JVMs, once per test class loader, and
 * stops them when the tests end. The SQL Server one takes a free local port; the licence server
 * one takes the port that the manifest's LICENSE_SERVER setting names.
 */
package com.pelnoren.miverificador

import java.net.ServerSocket

object StandIns {
    const val USER = "verificador"
    const val PASSWORD = "Clave.2026"

    /** The company server text that reaches the SQL Server stand-in. */
    val sqlServer: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        start("-cp", System.getProperty("h2.jar"), "stubs/SqlServerStub.java", port.toString(), USER, PASSWORD)
        "127.0.0.1:$port"
    }

    val licenseServer: Unit by lazy { start("stubs/LicenseServerStub.java", "8790") }

    private fun start(vararg arguments: String) {
        val process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", *arguments)
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = process.inputStream.bufferedReader().readLine()
        check(ready?.contains("stand-in on") == true) { "${arguments.last()} did not start: $ready" }
    }
}

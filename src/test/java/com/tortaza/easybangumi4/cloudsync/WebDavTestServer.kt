/*
 * The constructor writes a config, a user file and folders under a temporary directory, starts
 * apache2 with that config, and blocks until the port accepts connections. close stops the process
 * and deletes the directory, so callers must close the server or apache2 keeps running. Tests see
 * what happened through statuses, which reads the access log written in the "%m %>s" format.
 */
package com.tortaza.easybangumi4.cloudsync

import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.security.MessageDigest
import java.util.Base64

/**
 * A WebDAV server for the tests: Debian's apache2 with mod_dav serving a temporary folder on
 * 127.0.0.1 with basic auth (user [USER], password [PASSWORD]). ETags are content digests, so a
 * file read right after a write carries a strong ETag that a conditional PUT can match.
 */
class WebDavTestServer : AutoCloseable {
    private val root: File = Files.createTempDirectory("webdav").toFile()
    private val conf = File(root, "httpd.conf")
    private val pidFile = File(root, "httpd.pid")
    /**
     * The port is found by binding port 0 and releasing it, and apache2 is then told to listen on
     * it.
     */
    val port: Int = ServerSocket(0).use { it.localPort }
    /**
     * The /sync/ path maps to dav/sync under DocumentRoot, the folder created below.
     */
    val url = "http://127.0.0.1:$port/sync/"

    /** One line per request: method and status. */
    val accessLog = File(root, "access.log")

    init {
        val dav = File(root, "dav/sync").apply { mkdirs() }
        val lock = File(root, "lock").apply { mkdirs() }
        // Run as root, apache2 serves as nobody, who has to write the folders.
        listOf(root, dav.parentFile, dav, lock).forEach { it.setWritable(true, false); it.setExecutable(true, false) }
        // The user file stores the password as the base64 of its SHA-1 digest, in the {SHA} form
        // that apache's file-based basic auth reads.
        val sha = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(PASSWORD.toByteArray()))
        File(root, "users").writeText("$USER:{SHA}$sha\n")
        // Each module name becomes a LoadModule line pointing at the matching mod_ file in this
        // directory.
        val modules = "/usr/lib/apache2/modules"
        val load = listOf(
            "mpm_event", "authn_core", "authn_file", "authz_core", "authz_user", "auth_basic", "dav", "dav_fs",
        ).joinToString("\n") { "LoadModule ${it}_module $modules/mod_$it.so" }
        // The User and Group lines are added only when running as root.
        val asRoot = System.getProperty("user.name") == "root"
        conf.writeText(
            """
            ServerRoot "$root"
            ServerName 127.0.0.1
            Listen 127.0.0.1:$port
            PidFile $pidFile
            ErrorLog $root/error.log
            LogFormat "%m %>s" short
            CustomLog $accessLog short
            $load
            ${if (asRoot) "User nobody\nGroup nogroup" else ""}
            DavLockDB $lock/DavLock
            FileETag Digest
            DocumentRoot $root/dav
            <Directory $root/dav>
              Dav On
              AuthType Basic
              AuthName sync
              AuthUserFile $root/users
              Require valid-user
            </Directory>
            """.trimIndent(),
        )
        // The start command returns before the server accepts connections, so the loop below polls
        // the port.
        apache("start")
        val deadline = System.currentTimeMillis() + 10_000
        while (!listening()) {
            // If apache2 does not start within 10 seconds, its error log becomes the failure
            // message.
            check(System.currentTimeMillis() < deadline) { "apache2 did not start: " + File(root, "error.log").readText() }
            Thread.sleep(50)
        }
    }

    /**
     * Tries to connect with a 200 ms timeout, and any exception counts as not listening.
     */
    private fun listening() = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) } }.isSuccess

    private fun apache(command: String) {
        // Merging stderr into stdout puts all output in the failure message. Reading that output
        // to the end before waitFor keeps the process from stalling on a full pipe.
        val process = ProcessBuilder("apache2", "-f", conf.path, "-k", command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "apache2 -k $command: $output" }
    }

    /** Status codes the server answered to [method], in order. */
    fun statuses(method: String): List<Int> =
        accessLog.readLines().map { it.split(' ') }.filter { it[0] == method }.map { it[1].toInt() }

    override fun close() {
        apache("stop")
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for apache2 to remove its pid file, then deletes the folder
        // whether or not it has.
        while (pidFile.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        root.deleteRecursively()
    }

    companion object {
        const val USER = "alice"
        const val PASSWORD = "s3cret"
    }
}

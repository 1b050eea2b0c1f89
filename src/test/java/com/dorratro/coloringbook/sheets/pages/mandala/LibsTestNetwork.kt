package com.dorratro.coloringbook.sheets.pages.mandala

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The outside SDKs (Firebase, Facebook) call their servers from background threads, also after a
 * test ends. Calls to any host but this machine go to a closed local port; loopback stays direct.
 */
object LibsTestNetwork {
    private val closedPort = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))

    fun keepSdkTrafficOnThisMachine() {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> {
                val host = uri?.host.orEmpty()
                return if (host == "localhost" || host.startsWith("127.") || host == "[::1]" || host == "::1") listOf(Proxy.NO_PROXY)
                else closedPort
            }

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }
}

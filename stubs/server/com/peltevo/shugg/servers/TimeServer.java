/*
 * Replacement for the web server whose answer's Date header the watermarks take as the network time
 * (StringFormatUtils.getNetWorkTime, app.Constant.TIME_URL; it can't be had here): answers every
 * request with an empty page, which the JDK's server dates by this machine's clock. Port: setting
 * shugg.port.time (default 18087).
 */
package com.peltevo.shugg.servers;

import com.peltevo.shugg.app.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;

public final class TimeServer {
    private static HttpServer server;

    private TimeServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(URI.create(Constant.TIME_URL).getPort()), 0);
        } catch (BindException running) {
            return; // started already in this process by another copy of this class (another test sandbox)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }
}

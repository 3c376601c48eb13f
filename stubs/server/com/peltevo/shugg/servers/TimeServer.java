/*
 * Replacement for the web server whose answer's Date header the watermarks take as the network time
 * (StringFormatUtils.getNetWorkTime, app.Constant.TIME_URL; it can't be had here): answers every
 * request with an empty page, which the JDK's server dates by this machine's clock. Port: setting
 * shugg.port.time (default 18087).
 */
package com.peltevo.shugg.servers;

import com.peltevo.shugg.app.Constant;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;

public final class TimeServer {
    private static HttpServer server;

    private TimeServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        server = Servers.listen(URI.create(Constant.TIME_URL).getPort(), "/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
    }
}

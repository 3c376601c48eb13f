/*
 * The replacement servers of stubs/server: the app's services that can't be had here, each listening
 * on this machine on the port of the app's setting (README, "Settings"). The start tool starts them
 * all; a test starts the ones it needs.
 */
package com.peltevo.shugg.servers;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;

public final class Servers {
    private Servers() {
    }

    /** Starts every replacement server that is not running yet; each server's part adds its line. */
    public static synchronized void startAll() {
        CountServer.start();
        GeneralServer.start();
        AmapServer.start();
        TimeServer.start();
    }

    /**
     * Listens on this machine's port with the handler for the path, or gives null when the port is
     * taken: a copy of that server runs there already (another test sandbox of this process).
     */
    static HttpServer listen(int port, String path, HttpHandler handler) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (BindException taken) {
            System.out.println("port " + port + " is taken: the server there answers");
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(path, handler);
        server.start();
        return server;
    }
}

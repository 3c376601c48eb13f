/*
 * The replacement servers of stubs/server: the app's services that can't be had here, each listening
 * on this machine on the port of the app's setting (README, "Settings"). The start tool starts them
 * all; a test starts the ones it needs.
 */
package com.peltevo.shugg.servers;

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
}

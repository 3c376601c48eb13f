/*
 * Checks that StringFormatUtils.getNetWorkTime reports a date and weekday to a Handler, using a
 * one-shot local HTTP server whose Date header is fixed. TIME_URL points at that server during the
 * test and is put back afterwards, and closing the server makes the second call fall back to the
 * phone's clock.
 */
package com.peltevo.shugg.watermark.utils;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.app.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The watermarks' date and time line: the network time is the Date of the time server's answer
 * (Constant.TIME_URL); without an answer the phone's clock is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class StringFormatUtilsTest {

    @Test
    public void theTimeIsTheServersDateAndWithoutItThePhones() throws Exception {
        // a web server whose clock says 1 January 2030 (one answer)
        ServerSocket server = new ServerSocket(0);
        // The thread accepts one connection, reads only the request line, and answers with an
        // empty 200 whose Date header carries the time to report.
        new Thread(() -> {
            try (Socket call = server.accept()) {
                new BufferedReader(new InputStreamReader(call.getInputStream())).readLine();
                call.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: Tue, 01 Jan 2030 12:00:00 GMT\r\n"
                        + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
        String timeUrl = Constant.TIME_URL;
        try {
            // TIME_URL is a static field, so it is restored in finally to keep later tests on the
            // real time server.
            Constant.TIME_URL = "http://localhost:" + server.getLocalPort() + "/";
            Bundle network = time();
            assertEquals("2030-01-01", network.getString("date"));
            // 1 January 2030 falls on a Tuesday, so the week must read as Tuesday's name.
            assertEquals("星期二", network.getString("week"));

            // With the server closed the request fails, so today's date from the phone, in the
            // same format, is expected.
            server.close();
            assertEquals(StringFormatUtils.dateFormat_ymd.format(new Date()), time().getString("date"));
        } finally {
            Constant.TIME_URL = timeUrl;
        }
    }

    private static Bundle time() {
        AtomicReference<Bundle> told = new AtomicReference<>();
        // The result arrives as a Message on the main looper; the AtomicReference carries its
        // Bundle out, and until polls until it is set.
        StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                told.set(msg.getData());
            }
        });
        AppServer.until(() -> told.get() != null);
        return told.get();
    }
}

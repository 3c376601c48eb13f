/*
 * The picture upload of the app's own server (GeneralServer), for API_Recorder's imgUpload: a
 * signed-in user's multipart form with the file part "file" is kept (in memory, while the server
 * runs) and answered with the URL where the server then serves it, {"url": ".../uploads/<name>"}.
 * A form without that part is refused as a bad request.
 */
package com.peltevo.shugg.servers;

import com.peltevo.shugg.app.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ImageApi {
    private static final String PATH = "/uploads/";
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private ImageApi() {
    }

    static void register(HttpServer server) {
        GeneralServer.route("/api/imgUpload", true, call -> {
            byte[] picture = CountServer.filePart(call.contentType, call.body, "file");
            if (picture == null) {
                throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "没有上传图片");
            }
            String name = UUID.randomUUID() + ".jpg";
            FILES.put(name, picture);
            return Collections.singletonMap("url", Constant.GENERALHOST + PATH.substring(1) + name);
        });
        server.createContext(PATH, ImageApi::serve);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] picture = FILES.get(exchange.getRequestURI().getPath().substring(PATH.length()));
        if (picture == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        }
        exchange.close();
    }
}

/*
 * Replacement for the photo counting server at Constant.BASE_URL (it can't be had here): answers
 * POST /commonresource/steelbar/getSteelbarNum, the multipart form of chengdu/BaseReq whose "img"
 * file part is the photo. It really counts: the photo is split into dark and bright at the grey
 * level that best separates them (Otsu); the less common side is what is counted, so dark objects
 * on a light ground or bright ones on a dark ground; each separate round patch of it (about as wide
 * as high, filling about a circle's share of its box) is one object. The answer is the envelope of
 * chengdu.BaseEntity_Cd with a bean.RebarBean: {"code":200,"msg":..,"data":{"num":n,"data":[{left,
 * top,right,bottom}, ...]}} in the photo's pixels; a request without a readable picture gets code
 * 400. Port: setting shugg.port.count (default 18083).
 */
package com.peltevo.shugg.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class CountServer {
    public static final String PATH = "/commonresource/steelbar/getSteelbarNum";
    /** The longer side of the grid that the photo is looked at in. */
    private static final int GRID = 800;
    /** Grey levels that must lie between the darkest and the brightest parts for anything to stand out. */
    private static final int MIN_CONTRAST = 40;

    private static HttpServer server;

    private CountServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("shugg.port.count", "18083"));
        server = Servers.listen(port, PATH, CountServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            byte[] picture = filePart(exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes(), "img");
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            answer = image == null ? "{\"code\":400,\"msg\":\"没有可以识别的图片\",\"data\":null}" : answer(count(image));
        } catch (RuntimeException e) {
            answer = "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\",\"data\":null}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The content of the form's file part of that name, or null. */
    static byte[] filePart(String contentType, byte[] body, String name) {
        return part(contentType, body, name, true);
    }

    /** The content of the form's part of that name (only a file part, if file), or null. */
    static byte[] part(String contentType, byte[] body, String name, boolean file) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(start + boundary.length(), next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0) {
                String headers = part.substring(0, headersEnd);
                if (headers.contains("name=\"" + name + "\"") && (!file || headers.contains("filename="))) {
                    String content = part.substring(headersEnd + 4, part.length() - 2); // less the CRLF before the boundary
                    return content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            start = next;
        }
        return null;
    }

    /** The boxes of the separate round objects of the picture, each as {left, top, right, bottom}. */
    static List<int[]> count(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int step = Math.max(1, (Math.max(width, height) + GRID - 1) / GRID);
        int w = width / step;
        int h = height / step;
        int[] grey = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x * step, y * step);
                int g = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                grey[y * w + x] = g;
                histogram[g]++;
            }
        }
        List<int[]> boxes = new ArrayList<>();
        int threshold = otsu(histogram, w * h);
        if (threshold < 0) {
            return boxes;
        }
        int dark = 0;
        for (int g = 0; g <= threshold; g++) {
            dark += histogram[g];
        }
        boolean countDark = dark * 2 <= w * h;
        boolean[] object = new boolean[w * h];
        for (int i = 0; i < object.length; i++) {
            object[i] = (grey[i] <= threshold) == countDark;
        }
        int minArea = Math.max(9, w * h / 20000);
        int[] stack = new int[w * h];
        for (int i = 0; i < object.length; i++) {
            if (!object[i]) {
                continue;
            }
            // the patch that this point belongs to (8 neighbours), taken off the map as it is walked
            int area = 0, left = w, top = h, right = -1, bottom = -1, size = 0;
            stack[size++] = i;
            object[i] = false;
            while (size > 0) {
                int p = stack[--size];
                int px = p % w, py = p / w;
                area++;
                left = Math.min(left, px);
                right = Math.max(right, px);
                top = Math.min(top, py);
                bottom = Math.max(bottom, py);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = px + dx, ny = py + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h && object[ny * w + nx]) {
                            object[ny * w + nx] = false;
                            stack[size++] = ny * w + nx;
                        }
                    }
                }
            }
            int bw = right - left + 1, bh = bottom - top + 1;
            double fill = (double) area / (bw * bh);
            if (area >= minArea && bw <= 2 * bh && bh <= 2 * bw && fill > 0.6 && fill < 0.95) {
                boxes.add(new int[]{left * step, top * step, Math.min(width, (right + 1) * step), Math.min(height, (bottom + 1) * step)});
            }
        }
        return boxes;
    }

    /** The grey level that splits the histogram into the two most distinct classes; -1 for a flat picture. */
    private static int otsu(int[] histogram, int total) {
        int lowest = 0, highest = 255;
        while (lowest < 255 && histogram[lowest] == 0) {
            lowest++;
        }
        while (highest > 0 && histogram[highest] == 0) {
            highest--;
        }
        if (highest - lowest < MIN_CONTRAST) {
            return -1;
        }
        double sum = 0;
        for (int g = 0; g < 256; g++) {
            sum += (double) g * histogram[g];
        }
        double sumBelow = 0, best = -1;
        int below = 0, threshold = -1;
        for (int g = 0; g < 256; g++) {
            below += histogram[g];
            sumBelow += (double) g * histogram[g];
            int above = total - below;
            if (below == 0 || above == 0) {
                continue;
            }
            double meanBelow = sumBelow / below, meanAbove = (sum - sumBelow) / above;
            double between = (double) below * above * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (between > best) {
                best = between;
                threshold = g;
            }
        }
        return threshold;
    }

    private static String answer(List<int[]> boxes) {
        StringBuilder json = new StringBuilder("{\"code\":200,\"msg\":\"识别成功\",\"data\":{\"num\":")
                .append(boxes.size()).append(",\"data\":[");
        for (int i = 0; i < boxes.size(); i++) {
            int[] b = boxes.get(i);
            json.append(i == 0 ? "" : ",").append("{\"left\":").append(b[0]).append(",\"top\":").append(b[1])
                    .append(",\"right\":").append(b[2]).append(",\"bottom\":").append(b[3]).append('}');
        }
        return json.append("]}}").toString();
    }
}

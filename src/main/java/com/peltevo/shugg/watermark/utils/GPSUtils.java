package com.peltevo.shugg.watermark.utils;

import java.util.Locale;

/**
 * Latitude and longitude as the watermark shows them. A position is kept as "latitude&&longitude"
 * (Watermark_Base writes it so), and shown in one of three formats: "A" decimal degrees (the format
 * of a position with none chosen), "B" degrees, minutes and seconds, "C" degrees and decimal
 * minutes; north/south and east/west follow each number.
 */
public class GPSUtils {

    /** The position in the format; a content that holds no position is given back as it is. */
    public static String getLatLongFormat(String content, String format) {
        String[] parts = content.split("&&");
        if (parts.length != 2) {
            return content;
        }
        try {
            double latitude = Double.parseDouble(parts[0]);
            double longitude = Double.parseDouble(parts[1]);
            return format(latitude, format, "N", "S") + "," + format(longitude, format, "E", "W");
        } catch (NumberFormatException e) {
            return content;
        }
    }

    private static String format(double value, String format, String positive, String negative) {
        String side = value < 0 ? negative : positive;
        double abs = Math.abs(value);
        int degrees = (int) abs;
        double minutes = (abs - degrees) * 60;
        if ("B".equals(format)) {
            int whole = (int) minutes;
            return String.format(Locale.US, "%d°%d′%.2f″%s", degrees, whole, (minutes - whole) * 60, side);
        }
        if ("C".equals(format)) {
            return String.format(Locale.US, "%d°%.4f′%s", degrees, minutes, side);
        }
        return String.format(Locale.US, "%.6f°%s", abs, side);
    }
}

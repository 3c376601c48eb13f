package com.peltevo.shugg.bean;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Serializable;
import java.util.Locale;

/**
 * A saved count, kept with LitePal and handed between screens as a Serializable extra. data is the
 * JSON list of the boxes (DataLocationBean), drawPathList the JSON list of the cover pen's strokes
 * (DrawPath); numTime, the time of the count, is the key the screens find the row by.
 */
public class RebarSaveBean extends BaseLitePalSupport implements Serializable {
    /** The distance, in pixels, between the points kept of a stroke. */
    private static final float PATH_STEP = 4f;

    private String imgPath;
    /** The boxes; an empty list while nothing is recognised (a failed count is saved so). */
    private String data = "[]";
    private int num;
    private long numTime;
    /** The count as corrected by hand; empty while the recognised num stands. */
    private String inputNum = "";
    private String inOrOut;
    private String length;
    private String diameter;
    private String weight;
    private String company;
    private String remark;
    private String drawPathList;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getNumTime() {
        return numTime;
    }

    public void setNumTime(long numTime) {
        this.numTime = numTime;
    }

    public String getInputNum() {
        return inputNum;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    public String getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(String inOrOut) {
        this.inOrOut = inOrOut;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDrawPathList() {
        return drawPathList;
    }

    public void setDrawPathList(String drawPathList) {
        this.drawPathList = drawPathList;
    }

    /**
     * The points of a path as text: each stroke is followed point by point, every PATH_STEP pixels
     * and at its end, as "x,y x,y ..."; strokes are separated by ';'. A stroke of no length is left
     * out.
     */
    public static String pathToString(Path path) {
        StringBuilder text = new StringBuilder();
        PathMeasure measure = new PathMeasure(path, false);
        float[] point = new float[2];
        do {
            float length = measure.getLength();
            if (length <= 0) {
                continue;
            }
            if (text.length() > 0) {
                text.append(';');
            }
            for (float d = 0; ; d += PATH_STEP) {
                measure.getPosTan(Math.min(d, length), point, null);
                text.append(String.format(Locale.US, "%.1f,%.1f ", point[0], point[1]));
                if (d >= length) {
                    break;
                }
            }
        } while (measure.nextContour());
        return text.toString().trim();
    }

    /** The path that pathToString wrote: each stroke as straight lines through its points. */
    public static Path stringToPath(String text) {
        Path path = new Path();
        if (text == null) {
            return path;
        }
        for (String stroke : text.split(";")) {
            boolean first = true;
            for (String point : stroke.trim().split(" ")) {
                if (point.isEmpty()) {
                    continue;
                }
                String[] xy = point.split(",");
                float x = Float.parseFloat(xy[0]);
                float y = Float.parseFloat(xy[1]);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        return path;
    }

    /** A box as saved: the same as the counting server's. */
    public static class DataLocationBean extends RebarBean.DataLocationBean {
        public DataLocationBean(int left, int top, int right, int bottom) {
            super(left, top, right, bottom);
        }
    }

    /** A stroke of the cover pen in its saved form: the path as pathToString's text. */
    public static class DrawPath implements Serializable {
        public String pathData;
        public int paintColor;
        public float paintWidth;
        public int paintAlpha;

        public DrawPath(String pathData, int paintColor, float paintWidth, int paintAlpha) {
            this.pathData = pathData;
            this.paintColor = paintColor;
            this.paintWidth = paintWidth;
            this.paintAlpha = paintAlpha;
        }

        public int getPaintColor() {
            return paintColor;
        }

        public float getPaintWidth() {
            return paintWidth;
        }

        public int getPaintAlpha() {
            return paintAlpha;
        }
    }
}

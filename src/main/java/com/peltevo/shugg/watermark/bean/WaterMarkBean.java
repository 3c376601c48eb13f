package com.peltevo.shugg.watermark.bean;

/**
 * One watermark template of the chooser: its picture and its name. The name is also the template's
 * type, the key that RouterUtils builds the overlay from and that its content is saved under.
 */
public class WaterMarkBean {
    private final int drawableId;
    private final String name;

    public WaterMarkBean(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return name;
    }
}

package com.weldatra.green.entity;

/**
 * One tile of the record list: icon, label and record type.
 */
public class RecordImage {
    private int image;
    private String name;
    private int type;

    public RecordImage(int image, String name, int type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

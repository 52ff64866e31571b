package com.weldatra.green.entity;

/**
 * One tile of the operate grid: icon, label, permission type and the screen it opens.
 */
public class OperationBean {
    private int image;
    private String name;
    private int type;
    private Class<?> jumpClass;

    public OperationBean(int image, String name, int type, Class<?> jumpClass) {
        this.image = image;
        this.name = name;
        this.type = type;
        this.jumpClass = jumpClass;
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

    public Class<?> getJumpClass() {
        return jumpClass;
    }
}

/*
 * Holds the text fields of a recognition result as public strings and can be Java-serialized.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class OCRResult implements Serializable {
    public String name;
    public String type;
    public String no;
    public String sex;
    public String birth;

    /**
     * Builds a one-line debug string; any field left null prints as the text null.
     */
    @Override
    public String toString() {
        return "OCRResult{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", no='" + no + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}

/*
 * Holds flags, a version code and name, and text and link fields as public fields with no methods.
 * Booleans default to false, versionCode to 0 and strings to null.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

/***
 * 更新对象
 */

public class Update implements Serializable {

    public boolean force;
    public boolean maintaining;
    public String maintainTitle;
    public String maintainDesc;
    public boolean update;
    public int versionCode;
    public String versionName;
    public String licenseUrl;
    public String feedBackUrl;
    public String desc;
    public String url;
    public String forceDesc;
}

package com.weldatra.green.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ParseQrCodeResult implements Serializable {
    public com.weldatra.green.entity.QrType type;

    /**
     * This nested class shadows the package-level QrType enum everywhere inside ParseQrCodeResult,
     * so the type field names the enum in full.
     */
    public static class QrType {
    }

    /**
     * The payload is kept as a raw Gson JsonObject and is not mapped to a typed class.
     */
    public JsonObject data;
}

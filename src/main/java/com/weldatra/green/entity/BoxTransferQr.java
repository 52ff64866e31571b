package com.weldatra.green.entity;

/**
 * The QR code that transfers the account's boxes, with the owner it shows.
 */
public class BoxTransferQr {
    public int boxNum;
    public String name;
    public String company;
    public String transferQrUrl;
    public String protocolUrl;
}

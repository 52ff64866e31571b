/*
 * Serializable holder for a single public sendId string, which is null until assigned.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class VerifyCode  implements Serializable{

    public String sendId;
}

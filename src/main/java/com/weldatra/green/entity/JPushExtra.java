/*
 * Holds a MessageActionEnum, a MessageTypeEnum and a free-form param string, with getters and
 * setters and a fixed serialVersionUID.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * Jpush Extra参数
 */

public class JPushExtra implements Serializable {
    /**
     * Fixed value so serialized instances stay readable after compatible changes; altering it
     * breaks reading older forms.
     */
    private static final long serialVersionUID = -948098040472199121L;
    private MessageActionEnum messageAction;
    private MessageTypeEnum messageType;
    /**
     * Kept as an opaque string; nothing here parses or checks it, and it is null until set.
     */
    private String param;

    public MessageActionEnum getMessageAction() {
        return messageAction;
    }

    public MessageTypeEnum getMessageType() {
        return messageType;
    }

    public String getParam() {
        return param;
    }

    public void setMessageAction(MessageActionEnum messageAction) {
        this.messageAction = messageAction;
    }

    public void setMessageType(MessageTypeEnum messageType) {
        this.messageType = messageType;
    }

    public void setParam(String param) {
        this.param = param;
    }
}

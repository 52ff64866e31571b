package com.weldatra.green.entity;

/***
 * 语音类型
 */

public enum VoiceType {
    MSG_SENT,       //短信已成功发送
    USER_NOT_AUTH,  //用户未认证
    USER_AUTH,      //用户已经认证
    /**
     * NULL is an ordinary constant, not Java null. Test for it with == VoiceType.NULL.
     */
    NULL,
}

/*
 * Holds a certificated flag and a token as public fields, plus registrationID and userTag behind
 * accessors.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class Login implements Serializable {
    public boolean certificated;
    private String registrationID;
    public String token;
    private String userTag;

    public String getRegistrationID() {
        return registrationID;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * Prints only the token, leaving certificated, registrationID and userTag out. For example,
     * token "abc" yields Login{token='abc'}, and a null token yields Login{token='null'}.
     */
    @Override
    public String toString() {
        return "Login{token='" + this.token + "'}";
    }
}

/*
 * Groups two lists that are returned together: question entries and protocol entries. Each entry
 * is a Serializable nested bean with an id, text and a url.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class ProtocolAndQuestion implements Serializable {

    public List<QuestionsBean> questions;
    public List<ProtocolsBean> protocols;

    /**
     * It is static, so it serializes on its own without needing an enclosing instance.
     */
    public static class QuestionsBean implements Serializable{

        public int qid;
        public String question;
        public String url;
    }

    public static class ProtocolsBean implements Serializable{

        public int pid;
        public String name;
        public String iconUrl;
        public String url;
    }
}

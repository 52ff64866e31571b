package com.weldatra.green.entity;

import java.util.List;

/**
 * The reasons offered when cancelling an appointment or a cash order.
 */
public class CancelReason {
    public List<Item> contents;

    public static class Item {
        public String content;
        /**
         * Chosen in the list. Set locally, not by the server.
         */
        public boolean check;
        /**
         * True for the "other reason" item, which asks for a typed reason. May be null.
         */
        public Boolean needAdditional;
        public String answerUrl;
    }
}

/*
 * A plain holder for one message, with a getter and setter for each field, so lists can both read
 * the server values and change them locally. state and action hold MessageStateEnum and
 * MessageActionEnum values and may be null.
 */
package com.weldatra.green.entity;

/**
 * A message of the message centre. insertTime and updateTime are epoch milliseconds. loadMore
 * (the row is expanded) is set locally.
 */
public class Message {
    private int id;
    private String title;
    private String url;
    private String icon;
    private String imageUrl;
    private String summary;
    /**
     * Timestamps are primitive longs in epoch milliseconds, so they can go straight into
     * java.util.Date or Calendar.setTimeInMillis; they read 0 when not filled.
     */
    private long insertTime;
    private long updateTime;
    private MessageStateEnum state;
    private MessageActionEnum action;
    /**
     * loadMore defaults to false, so a new message starts collapsed until setLoadMore(true).
     */
    private boolean loadMore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public MessageStateEnum getState() {
        return state;
    }

    public void setState(MessageStateEnum state) {
        this.state = state;
    }

    public MessageActionEnum getAction() {
        return action;
    }

    public void setAction(MessageActionEnum action) {
        this.action = action;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * The setter notifies nobody, so any view showing the row must be refreshed separately to show
     * the change.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}

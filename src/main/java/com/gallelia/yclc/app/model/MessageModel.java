/*
 * Holds one pushed message with its title, content, time and detail address. readStatus is the
 * only writable field, so a screen can mark the message as read.
 */
package com.gallelia.yclc.app.model;

/**
 * 消息 model
 */
public class MessageModel {
    private String messageId;
    private String title;
    private String content;
    private String pushTime;
    /**消息详情页地址*/
    private String memo;
    /**0 未读*/
    private int readStatus;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getMemo() {
        return memo;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * Changes only this object, because the method just assigns the field.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}

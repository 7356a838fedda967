/*
 * Carries one event name that is fixed at construction; the activities here post names such as
 * "weChat" and "RescueSuccess".
 */
package com.gallelia.yclc.app.model;

/**
 * EventBus 消息，message 为事件名（如 "paySuccess"、"RechargeSuccess"）
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

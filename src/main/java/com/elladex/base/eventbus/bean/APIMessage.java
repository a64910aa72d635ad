/*
 * Message carrying an HTTP result as an event code, a success flag, a description and an arbitrary
 * data object.
 */
package com.elladex.base.eventbus.bean;

/**
 * HTTP 结果通过 EventBus 传给界面的消息
 */
public class APIMessage {
    public int event;
    public boolean success;
    public String description;
    public Object data;

    public APIMessage(int event, boolean success, String description, Object data) {
        this.event = event;
        this.success = success;
        this.description = description;
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation renders a null description or data as "null".
        return "APIMessage{event=" + event + ", success=" + success + ", description=" + description + ", data=" + data + "}";
    }
}

/*
 * Generic reply envelope parsed from the server's JSON; status and message can be set, data only
 * read.
 */
package com.pelverix.core.network.model;

/**
 * The server's reply envelope: {"status": 1, "message": "...", "data": ...}. Status 1 is success.
 */
public class BaseModel<T> {

    /**
     * 1 means success; BaseView.onError receives any other value as its error code.
     */
    private int status;

    private String message;

    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}

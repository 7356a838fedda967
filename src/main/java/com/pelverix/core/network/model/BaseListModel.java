package com.pelverix.core.network.model;

import java.util.List;

/**
 * The reply envelope of list requests: {"status": 1, "message": "...", "data": [...]}.
 */
public class BaseListModel<T> {

    private int status;

    private String message;

    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}

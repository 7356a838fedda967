package com.pelverix.core.network.model;

/**
 * Result of a download: url is the local path of the saved file.
 */
public class FileModel extends BaseModel<Object> {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds the detail of one car model in public fields: ids, names, color, tags, info text, image
 * URLs and configuration entries, each with a type, name and URL.
 */
package com.gallelia.yclc.app.model;

import java.util.List;

public class CarModelDetailBean {

    public String modelId;
    public String modelName;
    public String url;
    public String brandName;
    public String seriesName;
    public String configId;
    public String color;
    public String carTags;
    public String modelInfo;
    public List<String> listUrl;
    public List<ListConfig> listConfig;

    public class ListConfig {
        public String type;
        public String name;
        public String url;
    }
}

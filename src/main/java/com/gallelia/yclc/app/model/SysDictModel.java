/*
 * Holds a dictionary entry as an id and a display value. Unlike most models here, both fields have
 * setters, so code can build entries itself.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 字典项（车型分类、攻略分类的标签）
 */
public class SysDictModel implements Serializable {
    private String dictId;
    private String value;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

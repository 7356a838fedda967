/*
 * Describes one picture slot in an evaluation grid. A new slot has tag 0, a camera image resource
 * and no URL.
 */
package com.gallelia.yclc.app.model;

import com.gallelia.yclc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价的 图片 model
 */
public class EvaluationPic implements Serializable {

    /**
     * 0 加号;
     * 1 其它图片;
     * 2 failed 图片;
     * 3 删除后 加号;
     */
    public int tag = 0;
    public int resId = R.mipmap.validate_car_camera;
    public String imgUrl;

    /**
     * This returns a new mutable list whose only entry is a default slot, so callers can add
     * picture slots to it.
     */
    public static List<EvaluationPic> getPicDatas() {
        List<EvaluationPic> list = new ArrayList<>();
        list.add(new EvaluationPic());
        return list;
    }
}

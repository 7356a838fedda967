/*
 * Holds one travel guide. attractionsType decides whether the content is read from link or from
 * text.
 */
package com.gallelia.yclc.app.model;

/**
 * 旅游攻略 model
 */
public class TraveGuidesModel {
    private String tourismNo;
    private String title;
    private String introduce;
    /**封面图片*/
    private String url;
    /**1 网页（link）；其它 富文本（text）*/
    private int attractionsType;
    private String link;
    private String text;

    public String getTourismNo() {
        return tourismNo;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 1 selects link, and any other value, including 0, selects text.
     */
    public int getAttractionsType() {
        return attractionsType;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}

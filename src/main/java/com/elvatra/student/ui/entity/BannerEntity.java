package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A home banner slide (image path and optional link). The home list holds one extra instance
 * whose content is the whole slide list, bound to the carousel row.
 */
public class BannerEntity {
    private String image;
    private String link;
    private List<BannerEntity> content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<BannerEntity> getContent() {
        return content;
    }

    public void setContent(List<BannerEntity> content) {
        this.content = content;
    }
}

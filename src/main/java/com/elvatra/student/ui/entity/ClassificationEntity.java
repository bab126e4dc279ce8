package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A top-level course category with its sub-categories (subcat), for the two-pane category
 * screen.
 */
public class ClassificationEntity {
    private int key_id;
    private String name;
    private List<SubcatBean> subcat;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubcatBean> getSubcat() {
        return subcat;
    }

    public void setSubcat(List<SubcatBean> subcat) {
        this.subcat = subcat;
    }

    /**
     * A sub-category shown in the right-hand grid (name under its picture); key_id opens its
     * course list.
     */
    public static class SubcatBean {
        private int key_id;
        private String name;
        private String pic;

        public int getKey_id() {
            return key_id;
        }

        public void setKey_id(int key_id) {
            this.key_id = key_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}

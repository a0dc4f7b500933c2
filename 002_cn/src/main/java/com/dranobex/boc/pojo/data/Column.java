package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 栏目
 */
public class Column implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    private Column parent;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }

    public Column getParent() {
        return parent;
    }
    public void setParent(Column parent) {
        this.parent = parent;
    }
}

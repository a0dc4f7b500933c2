package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private long postId;
    private double rating;
    private String comments;
    private String extraInfo;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public long getPostId() {
        return postId;
    }
    public void setPostId(long postId) {
        this.postId = postId;
    }

    public double getRating() {
        return rating;
    }
    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}

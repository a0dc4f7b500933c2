package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 文章、自媒体、音视频等内容
 */
public class Post extends Base implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String title;
    private String postDate;
    private String modifyDate;
    private String content;
    private String excerpt;
    private String featureImage;
    private String featureImage2;
    private String featureImage3;
    private String feeCode;
    private Author author;
    private Column column;
    private String mediaURL;
    private String mediaURL2;
    private String mediaURL3;
    private String duration;
    private String broadcastStart;
    private String broadcastEnd;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostDate() {
        return postDate;
    }
    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }
    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }
    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getFeatureImage() {
        return featureImage;
    }
    public void setFeatureImage(String featureImage) {
        this.featureImage = featureImage;
    }

    public String getFeatureImage2() {
        return featureImage2;
    }
    public void setFeatureImage2(String featureImage2) {
        this.featureImage2 = featureImage2;
    }

    public String getFeatureImage3() {
        return featureImage3;
    }
    public void setFeatureImage3(String featureImage3) {
        this.featureImage3 = featureImage3;
    }

    public String getFeeCode() {
        return feeCode;
    }
    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public Author getAuthor() {
        return author;
    }
    public void setAuthor(Author author) {
        this.author = author;
    }

    public Column getColumn() {
        return column;
    }
    public void setColumn(Column column) {
        this.column = column;
    }

    public String getMediaURL() {
        return mediaURL;
    }
    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getMediaURL2() {
        return mediaURL2;
    }
    public void setMediaURL2(String mediaURL2) {
        this.mediaURL2 = mediaURL2;
    }

    public String getMediaURL3() {
        return mediaURL3;
    }
    public void setMediaURL3(String mediaURL3) {
        this.mediaURL3 = mediaURL3;
    }

    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBroadcastStart() {
        return broadcastStart;
    }
    public void setBroadcastStart(String broadcastStart) {
        this.broadcastStart = broadcastStart;
    }

    public String getBroadcastEnd() {
        return broadcastEnd;
    }
    public void setBroadcastEnd(String broadcastEnd) {
        this.broadcastEnd = broadcastEnd;
    }
}

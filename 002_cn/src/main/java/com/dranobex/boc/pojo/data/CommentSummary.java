/*
 * Holds the rating summary for one commented post: its id, the average rating, the number of
 * ratings, extra text and a repeat-rating flag. It is neither Serializable nor a subclass of Base.
 */
package com.dranobex.boc.pojo.data;

/**
 * 文章或自媒体评论汇总信息
 *
 */
public class CommentSummary {
    private long postId;//被评论的文章或自媒体Id
    /**
     * avgRating and rateCount are set independently, and nothing here recomputes the average when
     * the count changes.
     */
    private double avgRating;//平均评分
    private long rateCount;//评分数
    private String extraInfo = "";//附加内容
    private int repeatRatingFlag = 0;//重复评分标志
    
    public long getPostId() {
        return postId;
    }
    public void setPostId(long postId) {
        this.postId = postId;
    }
    public double getAvgRating() {
        return avgRating;
    }
    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }
    public long getRateCount() {
        return rateCount;
    }
    public void setRateCount(long rateCount) {
        this.rateCount = rateCount;
    }
    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    public int getRepeatRatingFlag() {
        return repeatRatingFlag;
    }
    public void setRepeatRatingFlag(int repeatRatingFlag) {
        this.repeatRatingFlag = repeatRatingFlag;
    }
}

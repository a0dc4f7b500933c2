/*
 * Serializable description of a chart request for one security: chart type, pixel size, data
 * interval, point count and analyses, plus the last update time and the chart URL. The defaults
 * give a 500x400 "Line" chart of 30 points at the "1_MINUTE" interval. getChartFileName joins the
 * request fields into a file name, so two charts with equal request fields map to the same name.
 */
package com.dranobex.boc.pojo.data;

import java.io.Serializable;

public class Chart implements Serializable{
    /**
     * The explicit serialVersionUID keeps serialized charts readable across rebuilds while it
     * stays unchanged; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3912483296674790081L;
    private long secId;
    private String ric = "";
    private String type = "Line";//图表类型, 默认"Line"
    private int width = 500;//图表宽度
    private int height = 400;//图表高度
    private String interval = "1_MINUTE";//数据间隔
    private int points = 30;//The number of values which will be drawn in the chart.
    private String analyses = "";//The technical analyses which will be applied to the chart.
    private String updateDate = "";//图表最近更新时间
    private String chartUrl = "";//图表访问地址
    private String rsvdStr1 = "";
    public long getSecId() {
        return secId;
    }
    public void setSecId(long secId) {
        this.secId = secId;
    }
    public String getRic() {
        return ric;
    }
    public void setRic(String ric) {
        this.ric = ric;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public String getInterval() {
        return interval;
    }
    public void setInterval(String interval) {
        this.interval = interval;
    }
    public int getPoints() {
        return points;
    }
    public void setPoints(int points) {
        this.points = points;
    }
    public String getAnalyses() {
        return analyses;
    }
    public void setAnalyses(String analyses) {
        this.analyses = analyses;
    }
    public String getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getChartUrl() {
        return chartUrl;
    }
    public void setChartUrl(String chartUrl) {
        this.chartUrl = chartUrl;
    }
    
    /**
     * Builds secId-type-WxH-interval-points-analyses.jpg. With the defaults and secId 42 this
     * gives "42-Line-500x400-1_MINUTE-30-.jpg", where the empty analyses leaves a dash before the
     * extension. ric, updateDate, chartUrl and rsvdStr1 are left out, so charts that differ only
     * in those fields share one name.
     */
    public String getChartFileName(){
        return new StringBuilder(String.valueOf(secId)).append("-")
                .append(type).append("-")
                .append(width).append("x").append(height).append("-")
                .append(interval).append("-")
                .append(points).append("-")
                .append(analyses).append(".jpg").toString();
        
    }

    @Override
    public String toString() {
        // Lists every instance field except rsvdStr1.
        return "Chart [secId=" + secId + ", ric=" + ric + ", type=" + type + ", width=" + width + ", height=" + height + ", interval=" + interval + ", points=" + points + ", analyses=" + analyses
                + ", updateDate=" + updateDate + ", chartUrl=" + chartUrl + "]";
    }

    public String getRsvdStr1() {
        return rsvdStr1;
    }

    public void setRsvdStr1(String rsvdStr1) {
        this.rsvdStr1 = rsvdStr1;
    }
    
}

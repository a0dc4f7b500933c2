package com.dranobex.boc.pojo.data;

import java.io.Serializable;

/**
 * 行情详细信息
 */
public class QuoteDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private String secId;
    private String ric;
    private String name;
    private String currentPrice;
    private String bidPrice;
    private String askPrice;
    private String openingPrice;
    private String previousClosePrice;
    private String change;
    private String changePercent;
    private String dailyHigh;
    private String dailyLow;
    private String currency;
    private String exchangeId;
    private String isTradable;
    private String tradeDate;
    private String tradeTime;
    private String tradeDateTime;
    private String serverDateTime;

    public String getSecId() {
        return secId;
    }
    public void setSecId(String secId) {
        this.secId = secId;
    }

    public String getRic() {
        return ric;
    }
    public void setRic(String ric) {
        this.ric = ric;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }
    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getBidPrice() {
        return bidPrice;
    }
    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getAskPrice() {
        return askPrice;
    }
    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    public String getOpeningPrice() {
        return openingPrice;
    }
    public void setOpeningPrice(String openingPrice) {
        this.openingPrice = openingPrice;
    }

    public String getPreviousClosePrice() {
        return previousClosePrice;
    }
    public void setPreviousClosePrice(String previousClosePrice) {
        this.previousClosePrice = previousClosePrice;
    }

    public String getChange() {
        return change;
    }
    public void setChange(String change) {
        this.change = change;
    }

    public String getChangePercent() {
        return changePercent;
    }
    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public String getDailyHigh() {
        return dailyHigh;
    }
    public void setDailyHigh(String dailyHigh) {
        this.dailyHigh = dailyHigh;
    }

    public String getDailyLow() {
        return dailyLow;
    }
    public void setDailyLow(String dailyLow) {
        this.dailyLow = dailyLow;
    }

    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchangeId() {
        return exchangeId;
    }
    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getIsTradable() {
        return isTradable;
    }
    public void setIsTradable(String isTradable) {
        this.isTradable = isTradable;
    }

    public String getTradeDate() {
        return tradeDate;
    }
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }
    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeDateTime() {
        return tradeDateTime;
    }
    public void setTradeDateTime(String tradeDateTime) {
        this.tradeDateTime = tradeDateTime;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }
    public void setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
    }
}

/*
 * Holds one real-time quote: name, price, change and change percentage, bid and ask prices, quote
 * type, symbols, sequence, a tradable flag, the quote time, and forward prices from 7 days through
 * 12 months. Apart from id, every field is a String, so callers must do any numeric parsing. It
 * extends Base for the record flag, sequence number and hasNext. toString uses reflection to print
 * only the fields declared in the runtime class whose values are neither null nor empty.
 */
package com.dranobex.boc.pojo.data;

import java.lang.reflect.Field;

/**
 * 实时行情数据
 *
 */

public class Quote extends Base {

    private static final long serialVersionUID = -3647169294109548803L;

    private long id;//每笔交易Id
    private String name = ""; //名称
    private String quote = ""; //报价
    private String change = ""; //比较前一天报价涨幅
    private String changePercentage = ""; //比较前一天报价涨幅百分率
    private String bidPriceSpot = ""; //买入报价
    private String askPrice = ""; //卖出报价
    private String quoteType = ""; //报价类型
    private String symbol = ""; //品种符号/简称
    private String altSymbol = ""; //品种字段
    private String quoteSeq = ""; //报价序号
    /**
     * isTradable defaults to "0" rather than empty, so toString prints it unless a caller sets it
     * to "" or null.
     */
    private String isTradable = "0";//是否可以实时买入外汇
    /**
     * quoteDate has no initializer, so it stays null until set, and toString skips it while it is
     * null.
     */
    private String quoteDate;//报价时间
    private String forexPrice_7_Day = "";
    private String forexPrice_1_Month = "";
    private String forexPrice_3_Month = "";
    private String forexPrice_6_Month = "";
    private String forexPrice_9_Month = "";
    private String forexPrice_12_Month = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getChangePercentage() {
        return changePercentage;
    }

    public void setChangePercentage(String changePercentage) {
        this.changePercentage = changePercentage;
    }

    public String getQuoteDate() {
        return quoteDate;
    }

    public void setQuoteDate(String quoteDate) {
        this.quoteDate = quoteDate;
    }

    public String getBidPriceSpot() {
        return bidPriceSpot;
    }

    public void setBidPriceSpot(String bidPriceSpot) {
        this.bidPriceSpot = bidPriceSpot;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    public String getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public String getQuoteSeq() {
        return quoteSeq;
    }

    public void setQuoteSeq(String quoteSeq) {
        this.quoteSeq = quoteSeq;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAltSymbol() {
        return altSymbol;
    }

    public void setAltSymbol(String altSymbol) {
        this.altSymbol = altSymbol;
    }

    public String getForexPrice_7_Day() {
        return forexPrice_7_Day;
    }

    public void setForexPrice_7_Day(String forexPrice_7_Day) {
        this.forexPrice_7_Day = forexPrice_7_Day;
    }

    public String getForexPrice_1_Month() {
        return forexPrice_1_Month;
    }

    public void setForexPrice_1_Month(String forexPrice_1_Month) {
        this.forexPrice_1_Month = forexPrice_1_Month;
    }

    public String getForexPrice_3_Month() {
        return forexPrice_3_Month;
    }

    public void setForexPrice_3_Month(String forexPrice_3_Month) {
        this.forexPrice_3_Month = forexPrice_3_Month;
    }

    public String getForexPrice_6_Month() {
        return forexPrice_6_Month;
    }

    public void setForexPrice_6_Month(String forexPrice_6_Month) {
        this.forexPrice_6_Month = forexPrice_6_Month;
    }

    public String getForexPrice_9_Month() {
        return forexPrice_9_Month;
    }

    public void setForexPrice_9_Month(String forexPrice_9_Month) {
        this.forexPrice_9_Month = forexPrice_9_Month;
    }

    public String getForexPrice_12_Month() {
        return forexPrice_12_Month;
    }

    public void setForexPrice_12_Month(String forexPrice_12_Month) {
        this.forexPrice_12_Month = forexPrice_12_Month;
    }

    public String getIsTradable() {
        return isTradable;
    }

    public void setIsTradable(String isTradable) {
        this.isTradable = isTradable;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Quote { ");
        // getDeclaredFields returns only the fields declared in the runtime class, so Base's
        // recordFlag, recordSeqNum and hasNext never appear. The array order is not guaranteed, so
        // the entries may appear in any order. Quote can read its own private fields without
        // calling setAccessible.
        Field[] fields = getClass().getDeclaredFields();

        for (Field field : fields) {
            try {
                // serialVersionUID is excluded by name. It is the only static field declared here,
                // so every other value read belongs to this instance.
                if (!field.getName().equals("serialVersionUID")) {
                    Object obj = field.get(this);
                    // Null values and empty strings are skipped. A freshly built Quote therefore
                    // prints only id=0 (a boxed long, which never equals "") and isTradable=0, and
                    // each printed entry, including the last, is followed by ", " before the
                    // closing brace.
                    if (obj != null && !"".equals(obj)) {
                        result.append(field.getName());
                        result.append("=");
                        result.append(field.get(this));
                        result.append(", ");
                    }
                }

            } catch (IllegalAccessException ex) {
                System.out.println(ex);
            }
        }
        result.append("}");
        return result.toString();
    }
}

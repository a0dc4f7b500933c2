/*
 * Exposes a detailed quote record to the ksoap2 SOAP serializer as nineteen numbered properties,
 * indices 0 to 18, from secId to serverDateTime. getPropertyCount sets how many indices the
 * serializer walks. For each index, getPropertyInfo supplies the element name and type,
 * getProperty reads the inherited field, and setProperty fills it from parsed SOAP text. Unlike
 * the other adaptors, every property here, secId included, is a String, so nothing is parsed and
 * no number-format failure can occur. The index order is shared by all three switches and must be
 * kept identical across them.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.QuoteDetail;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Adds no fields. It only maps indices to the inherited QuoteDetail getters and setters.
 */
public class QuoteDetailAdaptor extends QuoteDetail implements KvmSerializable {
    /**
     * A fixed stream identifier used by Java serialization. Changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = -6817356785479122193L;

    /**
     * The local variable is typed String, so each getter used here must return String for the
     * class to compile. Adding a numeric field means changing this variable or converting the
     * value. Index 3, for example, returns getCurrentPrice() under the name "currentPrice".
     */
    public Object getProperty(int index) {
        String result = null;
        switch(index) {
            case 0:
                result = getSecId();
                break;
            case 1:
                result = getRic();
                break;
            case 2:
                result = getName();
                break;
            case 3:
                result = getCurrentPrice();
                break;
            case 4:
                result = getBidPrice();
                break;
            case 5:
                result = getAskPrice();
                break;
            case 6:
                result = getOpeningPrice();
                break;
            case 7:
                result = getPreviousClosePrice();
                break;
            case 8:
                result = getChange();
                break;
            case 9:
                result = getChangePercent();
                break;
            case 10:
                result = getDailyHigh();
                break;
            case 11:
                result = getDailyLow();
                break;
            case 12:
                result = getCurrency();
                break;
            case 13:
                result = getExchangeId();
                break;
            case 14:
                result = getIsTradable();
                break;
            case 15:
                result = getTradeDate();
                break;
            case 16:
                result = getTradeTime();
                break;
            case 17:
                result = getTradeDateTime();
                break;
            case 18:
                result = getServerDateTime();
                break;
            // An unknown index returns null.
            default:
        }
        return result;
    }

    /**
     * Nineteen equals the cases 0 to 18 in each switch. It must change together with them, or the
     * serializer reads null values or misses fields.
     */
    public int getPropertyCount() {
        return 19;
    }

    /**
     * Sets only the name and type on the caller's PropertyInfo. The Hashtable is not used, and
     * unknown indices leave info as it was.
     */
    public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
        switch(index) {
            case 0:
                // secId is declared as String here, and setProperty copies it unparsed, unlike the
                // Long ids in the other adaptors.
                info.name = "secId";
                info.type = String.class;
                break;
            case 1:
                info.name = "ric";
                info.type = String.class;
                break;
            case 2:
                info.name = "name";
                info.type = String.class;
                break;
            case 3:
                info.name = "currentPrice";
                info.type = String.class;
                break;
            case 4:
                info.name = "bidPrice";
                info.type = String.class;
                break;
            case 5:
                info.name = "askPrice";
                info.type = String.class;
                break;
            case 6:
                info.name = "openingPrice";
                info.type = String.class;
                break;
            case 7:
                info.name = "previousClosePrice";
                info.type = String.class;
                break;
            case 8:
                info.name = "change";
                info.type = String.class;
                break;
            case 9:
                info.name = "changePercent";
                info.type = String.class;
                break;
            case 10:
                info.name = "dailyHigh";
                info.type = String.class;
                break;
            case 11:
                info.name = "dailyLow";
                info.type = String.class;
                break;
            case 12:
                info.name = "currency";
                info.type = String.class;
                break;
            case 13:
                info.name = "exchangeId";
                info.type = String.class;
                break;
            case 14:
                info.name = "isTradable";
                info.type = String.class;
                break;
            case 15:
                info.name = "tradeDate";
                info.type = String.class;
                break;
            case 16:
                info.name = "tradeTime";
                info.type = String.class;
                break;
            case 17:
                info.name = "tradeDateTime";
                info.type = String.class;
                break;
            case 18:
                info.name = "serverDateTime";
                info.type = String.class;
                break;
            default:
        }
    }

    /**
     * Stores a value only when it arrives as a SoapPrimitive, and stores its toString() text
     * directly. Null or structured values are ignored, and the field keeps whatever it held
     * before.
     */
    public void setProperty(int index, Object value) {
        switch(index) {
            case 0:
                // An empty text element still counts as a SoapPrimitive, so it overwrites secId
                // with its text instead of leaving the field unset.
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecId(value.toString());
                }
                break;
            case 1:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setRic(value.toString());
                }
                break;
            case 2:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setName(value.toString());
                }
                break;
            case 3:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setCurrentPrice(value.toString());
                }
                break;
            case 4:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setBidPrice(value.toString());
                }
                break;
            case 5:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setAskPrice(value.toString());
                }
                break;
            case 6:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setOpeningPrice(value.toString());
                }
                break;
            case 7:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setPreviousClosePrice(value.toString());
                }
                break;
            case 8:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setChange(value.toString());
                }
                break;
            case 9:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setChangePercent(value.toString());
                }
                break;
            case 10:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setDailyHigh(value.toString());
                }
                break;
            case 11:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setDailyLow(value.toString());
                }
                break;
            case 12:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setCurrency(value.toString());
                }
                break;
            case 13:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setExchangeId(value.toString());
                }
                break;
            case 14:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setIsTradable(value.toString());
                }
                break;
            case 15:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTradeDate(value.toString());
                }
                break;
            case 16:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTradeTime(value.toString());
                }
                break;
            case 17:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTradeDateTime(value.toString());
                }
                break;
            case 18:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setServerDateTime(value.toString());
                }
                break;
            default:
        }
    }

}

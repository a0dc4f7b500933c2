/*
 * Exposes a quote record to the ksoap2 SOAP serializer as nineteen numbered properties, indices 0
 * to 18, covering identity, prices, symbols, sequence, tradability and six forexPrice fields.
 * getPropertyInfo names and types each index, getProperty reads the matching inherited getter, and
 * setProperty writes the matching setter from parsed SOAP text. All three switches and
 * getPropertyCount form one table. The serializer iterates indices up to the count, so a field
 * must be added to every one of them at the same index, or it is misnamed or lost. Only the id
 * crosses the wire as a number; everything else is carried as text.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Quote;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Holds no state of its own. Every value lives in the inherited Quote fields, and this class only
 * maps indices to them.
 */
public class QuoteAdaptor extends Quote implements KvmSerializable {

    /**
     * A fixed stream identifier used by Java serialization. Changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 4278787826663674541L;

    /**
     * Returns the field for an index in the same order that getPropertyInfo declares. For example,
     * index 7 gives getAskPrice(), which is sent as "askPrice".
     */
    public Object getProperty(int index) {
        Object result = null;
        switch(index) {
            case 0:
                result = getId();
                break;
            case 1:
                result = getName();
                break;
            case 2:
                result = getQuote();
                break;
            case 3:
                result = getChange();
                break;
            case 4:
                result = getChangePercentage();
                break;
            case 5:
                result = getQuoteDate();
                break;
            case 6:
                result = getBidPriceSpot();
                break;
            case 7:
                result = getAskPrice();
                break;
            case 8:
                result = getQuoteType();
                break;
            case 9:
                result = getSymbol();
                break;
            case 10:
                result = getAltSymbol();
                break;
            case 11:
                result = getQuoteSeq();
                break;
            case 12:
                result = getIsTradable();
                break;
            // Indices 13 to 18 are the six forexPrice fields, in the same order as their names in
            // getPropertyInfo and their setters in setProperty.
            case 13 :
                result = getForexPrice_7_Day();
                break;
            case 14 :
                result = getForexPrice_1_Month();
                break;
            case 15 :
                result = getForexPrice_3_Month();
                break;
            case 16 :
                result = getForexPrice_6_Month();
                break;
            case 17 :
                result = getForexPrice_9_Month();
                break;
            case 18 :
                result = getForexPrice_12_Month();
                break;
            // Indices outside 0 to 18 are not errors. They leave result as null.
            default:
        }
        return result;
    }

    /**
     * Nineteen matches the cases 0 through 18 in each switch. Raising it without adding cases
     * makes the serializer emit null-valued extra properties, and lowering it drops the
     * forexPrice_12_Month field first.
     */
    public int getPropertyCount() {
        return 19;
    }

    /**
     * Writes the element name and Java type into the caller's PropertyInfo. The Hashtable
     * parameter is unused, and an out-of-range index leaves info untouched.
     */
    public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
        switch(index) {
            case 0:
                info.name = "id";
                // Only the id is declared as Long. The other eighteen properties, including the
                // prices and quoteSeq, are declared as String and travel as unparsed text.
                info.type = Long.class;
                break;
            case 1:
                info.name = "name";
                info.type = String.class;
                break;
            case 2:
                info.name = "quote";
                info.type = String.class;
                break;
            case 3:
                info.name = "change";
                info.type = String.class;
                break;
            case 4:
                info.name = "changePercentage";
                info.type = String.class;
                break;
            case 5:
                info.name = "quoteDate";
                info.type = String.class;
                break;
            case 6:
                info.name = "bidPriceSpot";
                info.type = String.class;
                break;
            case 7:
                info.name = "askPrice";
                info.type = String.class;
                break;
            case 8:
                info.name = "quoteType";
                info.type = String.class;
                break;
            case 9:
                info.name = "symbol";
                info.type = String.class;
                break;
            case 10:
                info.name = "altSymbol";
                info.type = String.class;
                break;
            case 11:
                info.name = "quoteSeq";
                info.type = String.class;
                break;
            case 12:
                info.name = "isTradable";
                info.type = String.class;
                break;
            // The name strings must match the element names in the SOAP messages exactly,
            // including the underscores. Otherwise incoming values are not matched to these
            // indices.
            case 13:
                info.name = "forexPrice_7_Day";
                info.type = String.class;
                break;
            case 14 :
                info.name = "forexPrice_1_Month";
                info.type = String.class;
                break;
            case 15 :
                info.name = "forexPrice_3_Month";
                info.type = String.class;
                break;
            case 16 :
                info.name = "forexPrice_6_Month";
                info.type = String.class;
                break;
            case 17 :
                info.name = "forexPrice_9_Month";
                info.type = String.class;
                break;
            case 18 :
                info.name = "forexPrice_12_Month";
                info.type = String.class;
                break;
            default:
        }
    }

    /**
     * Copies a value into the field only when it is a SoapPrimitive. Null, nested objects and any
     * other type are skipped without error, and the existing field value is kept.
     */
    public void setProperty(int index, Object value) {
        switch(index) {
            case 0:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    // The id is the only field that is parsed: "1001" becomes 1001L. Non-numeric
                    // or empty text throws NumberFormatException to the caller, while every other
                    // case below copies toString() as is.
                    setId(Long.parseLong(value.toString()));
                }
                break;
            case 1:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setName(value.toString());
                }
                break;
            case 2:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setQuote(value.toString());
                }
                break;
            case 3:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setChange(value.toString());
                }
                break;
            case 4:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setChangePercentage(value.toString());
                }
                break;
            case 5:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setQuoteDate(value.toString());
                }
                break;
            case 6:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setBidPriceSpot(value.toString());
                }
                break;
            case 7:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setAskPrice(value.toString());
                }
                break;
            case 8:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setQuoteType(value.toString());
                }
                break;
            case 9:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSymbol(value.toString());
                }
                break;
            case 10:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setAltSymbol(value.toString());
                }
                break;
            case 11:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setQuoteSeq(value.toString());
                }
                break;
            case 12:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setIsTradable(value.toString());
                }
                break;
            case 13:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_7_Day(value.toString());
                }
                break;
            case 14:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_1_Month(value.toString());
                }
                break;
            case 15:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_3_Month(value.toString());
                }
                break;
            case 16:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_6_Month(value.toString());
                }
                break;
            case 17:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_9_Month(value.toString());
                }
                break;
            case 18:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setForexPrice_12_Month(value.toString());
                }
                break;
            default:
        }
    }

}

/*
 * Exposes a push-message record to the ksoap2 SOAP serializer as fourteen numbered properties, so
 * it can be read from and written to SOAP messages. The four KvmSerializable methods share one
 * index table, 0 to 13: getPropertyInfo gives the element name and type for an index, getProperty
 * reads that field, and setProperty writes it from parsed SOAP text. The ksoap2 serializer walks
 * indices from 0 to getPropertyCount() - 1, so the count and all three switches must move
 * together. A field added to only one of them gets a wrong name or type, or is silently skipped.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.PushMessage;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Keeps the data in the inherited PushMessage fields and adds only the index-based access that
 * ksoap2 needs, so callers can use an instance wherever a PushMessage is expected.
 */
public class PushMessageAdaptor extends PushMessage implements KvmSerializable {

    /**
     * Maps an index to the matching inherited getter, in the same order as the names in
     * getPropertyInfo. For example, index 2 returns getMsgContent(), which is written under the
     * element name "msgContent".
     */
    public Object getProperty(int index) {
        Object result = null;
        switch(index) {
            case 0:
                result = getId();
                break;
            case 1:
                result = getMsgTitle();
                break;
            case 2:
                result = getMsgContent();
                break;
            case 3:
                result = getMsgActionType();
                break;
            case 4:
                result = getMsgActionExtra();
                break;
            case 5:
                result = getPushType();
                break;
            case 6:
                result = getTargetDeviceVersion();
                break;
            case 7:
                result = getTargetSoftVersion();
                break;
            case 8:
                result = getTargetUserType();
                break;
            case 9:
                result = getTargetUserId();
                break;
            case 10:
                result = getTargetUserEmail();
                break;
            case 11:
                result = getPlannedSendDateTime();
                break;
            case 12:
                result = getStatus();
                break;
            case 13:
                result = getStatusLastUpdate();
                break;
            // An index outside 0 to 13 falls through here, and the method returns null instead of
            // throwing.
            default:
        }
        return result;
    }

    /**
     * Must equal the number of cases handled in each switch below. A larger value makes the
     * serializer ask for indices that come back null, and a smaller one drops the last fields.
     */
    public int getPropertyCount() {
        return 14;
    }

    /**
     * Fills only the name and type of the supplied PropertyInfo. The Hashtable argument is never
     * read, and an unknown index leaves info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
        switch(index) {
            case 0:
                info.name = "id";
                // Only the id is declared as Long. Every other property is declared as String,
                // matching the plain toString() copies in setProperty.
                info.type = Long.class;
                break;
            case 1:
                info.name = "msgTitle";
                info.type = String.class;
                break;
            case 2:
                info.name = "msgContent";
                info.type = String.class;
                break;
            case 3:
                info.name = "msgActionType";
                info.type = String.class;
                break;
            case 4:
                info.name = "msgActionExtra";
                info.type = String.class;
                break;
            case 5:
                info.name = "pushType";
                info.type = String.class;
                break;
            case 6:
                info.name = "targetDeviceVersion";
                info.type = String.class;
                break;
            case 7:
                info.name = "targetSoftVersion";
                info.type = String.class;
                break;
            case 8:
                info.name = "targetUserType";
                info.type = String.class;
                break;
            case 9:
                info.name = "targetUserId";
                info.type = String.class;
                break;
            case 10:
                info.name = "targetUserEmail";
                info.type = String.class;
                break;
            case 11:
                info.name = "plannedSendDateTime";
                info.type = String.class;
                break;
            case 12:
                info.name = "status";
                info.type = String.class;
                break;
            case 13:
                info.name = "statusLastUpdate";
                info.type = String.class;
                break;
            default:
        }
    }

    /**
     * Accepts a value only when ksoap2 hands over a SoapPrimitive, meaning a text element. Any
     * other value, including null or a nested SoapObject, is ignored, and the field keeps its
     * previous content.
     */
    public void setProperty(int index, Object value) {
        switch(index) {
            case 0:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    // The primitive's text is parsed as a decimal long: "42" becomes 42. Text that
                    // is not a number, such as "" or "4a", throws NumberFormatException out of
                    // setProperty.
                    setId(Long.parseLong(value.toString()));
                }
                break;
            case 1:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setMsgTitle(value.toString());
                }
                break;
            case 2:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setMsgContent(value.toString());
                }
                break;
            case 3:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setMsgActionType(value.toString());
                }
                break;
            case 4:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setMsgActionExtra(value.toString());
                }
                break;
            case 5:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setPushType(value.toString());
                }
                break;
            case 6:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTargetDeviceVersion(value.toString());
                }
                break;
            case 7:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTargetSoftVersion(value.toString());
                }
                break;
            case 8:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTargetUserType(value.toString());
                }
                break;
            case 9:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTargetUserId(value.toString());
                }
                break;
            case 10:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setTargetUserEmail(value.toString());
                }
                break;
            case 11:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setPlannedSendDateTime(value.toString());
                }
                break;
            case 12:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setStatus(value.toString());
                }
                break;
            case 13:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setStatusLastUpdate(value.toString());
                }
                break;
            default:
        }
    }

}

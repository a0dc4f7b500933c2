/*
 * Exposes a security definition to the ksoap2 SOAP serializer as seven numbered properties,
 * indices 0 to 6. getPropertyInfo names and types each index, getProperty reads the inherited
 * field, and setProperty writes it from SOAP text. secId and secSeq are declared Long and parsed
 * as numbers. The other five travel as text.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.SecurityDefinition;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SecurityDefinitionAdaptor extends SecurityDefinition implements KvmSerializable {

    /**
     * Uses the same index order as getPropertyInfo. For example, index 6 returns getSecSeq() under
     * the name "secSeq". Any other index returns null.
     */
    public Object getProperty(int index) {
        Object result = null;
        switch(index) {
            case 0:
                result = getSecId();
                break;
            case 1:
                result = getSecSymbol();
                break;
            case 2:
                result = getSecName();
                break;
            case 3:
                result = getSecLongName();
                break;
            case 4:
                result = getSecType();
                break;
            case 5:
                result = getSecAltSymbol();
                break;
            case 6:
                result = getSecSeq();
                break;
            default:
        }
        return result;
    }

    public int getPropertyCount() {
        return 7;
    }

    public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
        switch(index) {
            case 0:
                info.name = "secId";
                // Declared Long to match the parse in setProperty. Changing the type here without
                // changing that parse leaves the two out of step.
                info.type = Long.class;
                break;
            case 1:
                info.name = "secSymbol";
                info.type = String.class;
                break;
            case 2:
                info.name = "secName";
                info.type = String.class;
                break;
            case 3:
                info.name = "secLongName";
                info.type = String.class;
                break;
            case 4:
                info.name = "secType";
                info.type = String.class;
                break;
            case 5:
                info.name = "secAltSymbol";
                info.type = String.class;
                break;
            case 6:
                info.name = "secSeq";
                // The only other numeric property besides secId. It also goes through
                // Long.parseLong when set.
                info.type = Long.class;
                break;
            default:
        }
    }

    /**
     * Only SoapPrimitive values are applied, and others are silently skipped. For indices 0 and 6
     * the text is parsed: "15" becomes 15L, while "" or "x1" throws NumberFormatException.
     */
    public void setProperty(int index, Object value) {
        switch(index) {
            case 0:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecId(Long.parseLong(value.toString()));
                }
                break;
            case 1:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecSymbol(value.toString());
                }
                break;
            case 2:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecName(value.toString());
                }
                break;
            case 3:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecLongName(value.toString());
                }
                break;
            case 4:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecType(value.toString());
                }
                break;
            case 5:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecAltSymbol(value.toString());
                }
                break;
            case 6:
                if(value instanceof org.ksoap2.serialization.SoapPrimitive){
                    setSecSeq(Long.parseLong(value.toString()));
                }
                break;
            default:
        }
    }

}

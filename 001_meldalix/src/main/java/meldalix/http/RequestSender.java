/*
 * Static registry that hands out integer receipt ids, keeps each live RequestItem in a Hashtable
 * keyed by id, and starts it. The gateway is copied into each request at send time, so changing it
 * affects only later sends.
 */
package meldalix.http;

import java.util.Enumeration;
import java.util.Hashtable;

public final class RequestSender {
    private static int currentId = 0;
    private static String gateway = "";

    private static Hashtable items = new Hashtable();

    public static int send(String url, byte[] body, NetworkCallback callback) {
        // Ids wrap before overflow: with currentId at Integer.MAX_VALUE - 1 it resets to 0, so
        // that request gets id 0 and the next one gets 1.
        if (currentId + 1 == Integer.MAX_VALUE) {
            currentId = 0;
        }
        RequestItem item = new RequestItem(currentId, url, body, callback, gateway);
        items.put(currentId, item);
        item.start();
        return currentId++;
    }

    public static void cancelAll() {
        Enumeration e = items.elements();
        if (e != null) {
            while (e.hasMoreElements()) {
                ((RequestItem) e.nextElement()).abort();
            }
        }
        currentId = 0;
    }

    public static void cancel(int receiptId) {
        // Negative ids are ignored; the entry is removed at once, and the thread later sees state
        // 4 and calls abort.
        if (receiptId >= 0) {
            RequestItem item = (RequestItem) items.get(receiptId);
            if (item != null) {
                item.cancel();
            }
            items.remove(Integer.valueOf(receiptId));
        }
    }

    public static void setGateway(String gatewayParam) {
        if (gatewayParam == null) {
            gatewayParam = "";
        }
        gateway = gatewayParam;
    }

    protected static void remove(int receiptId) {
        if (items.containsKey(receiptId)) {
            items.remove(receiptId);
        }
    }
}

/*
 * Keeps one shared table of login settings, saved as a single delimited string in the RecordStore
 * field "tradeTab". The first getInstance call builds the object, and its constructor reads that
 * string back. get, set, setServers and remove change only the table in memory, so nothing is
 * stored until save is called. Each entry is written as "key||value" followed by "|||", and the
 * servers value lists its items separated by "|".
 */
package app.protocol2;

import app.util.StringUtil;
import h.RecordStore;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class SettingsStore {

    // --- singleton ---
    private static SettingsStore instance;

    // --- storage ---
    private Hashtable entries;

    private SettingsStore() {
        entries = new Hashtable();
        String savedData = RecordStore.getInstance().getField("tradeTab");
        // A missing, blank or literal "null" stored string leaves the table empty.
        if (savedData != null && savedData.trim().length() > 0 && !savedData.equals("null")) {
            load(savedData);
        }
    }

    /**
     * Creates the instance on first use and reuses it after that, until reset clears it.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Splits into pairs on "|||" and then each pair on "||". For example, "servers||a|b" gives the
     * key "servers" and the array {"a","b"}, while "username||bob" is stored as the string "bob".
     */
    private void load(String data) {
        Vector pairs = StringUtil.splitToVector(data, "|||");
        for (int i = 0; i < pairs.size(); i++) {
            Vector keyValue = StringUtil.splitToVector((String) pairs.elementAt(i), "||");
            // A pair with no "||" separator is skipped, and any part after the second is ignored.
            if (keyValue == null || keyValue.size() < 2)
                continue;
            String key = (String) keyValue.elementAt(0);
            String value = (String) keyValue.elementAt(1);
            if (key.equals(keyName(4))) {
                Vector serversVector = StringUtil.splitToVector(value, "|");
                if (serversVector == null)
                    continue;
                String[] servers = new String[serversVector.size()];
                for (int j = 0; j < serversVector.size(); j++) {
                    servers[j] = (String) serversVector.elementAt(j);
                }
                entries.put(key, servers);
            } else {
                entries.put(key, value);
            }
        }
    }

    public static void reset() {
        // The next getInstance call builds a new instance and reloads it from storage.
        instance = null;
    }

    // --- key name mapping ---
    private static String keyName(int keyId) {
        // Every unlisted id maps to "other", so those ids all share one entry.
        switch (keyId) {
            case 0:
                return "username";
            case 1:
                return "usertype";
            case 2:
                return "saveflag";
            case 3:
                return "brokername";
            case 4:
                return "servers";
            case 5:
                return "savedepartmentflag";
            case 6:
                return "departmentname";
            case 7:
                return "departmentcode";
            case 8:
                return "logintype";
            default:
                return "other";
        }
    }

    public final String get(int key) {
        // Returns only the first stored server for id 4.
        if (key == 4) {
            String[] servers = (String[]) entries.get(keyName(key));
            return servers == null ? null : servers[0];
        } else {
            return (String) entries.get(keyName(key));
        }
    }

    public final void set(int key, String value) {
        entries.remove(keyName(key));
        entries.put(keyName(key), value);
    }

    public final void setServers(String[] servers) {
        entries.remove(keyName(4));
        entries.put(keyName(4), servers);
    }

    public final void remove(int key) {
        entries.remove(keyName(key));
    }

    /**
     * The output order follows the Hashtable's enumeration, not insertion order. An empty server
     * array is left out entirely.
     */
    public final void save() {
        Enumeration keys = entries.keys();
        StringBuffer sb = new StringBuffer();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (key.equals(keyName(4))) {
                String[] servers = (String[]) entries.get(key);
                if (servers.length == 0)
                    continue;
                sb.append(key + "||");
                for (int i = 0; i < servers.length; i++) {
                    if (i == servers.length - 1) {
                        sb.append(servers[i] + "|||");
                    } else {
                        sb.append(servers[i] + "|");
                    }
                }
            } else {
                String value = (String) entries.get(key);
                sb.append(key + "||" + value + "|||");
            }
        }
        String data = sb.toString();
        RecordStore.getInstance().saveField("tradeTab", data);
    }
}

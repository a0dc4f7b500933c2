/*
 * Holds a key, a display value and an ordering number, with the key kept private.
 */
package app.quote;

public final class NamedValue {
    private String key;
    public String value;
    public int order;

    public NamedValue(String key, String value, int order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }
}

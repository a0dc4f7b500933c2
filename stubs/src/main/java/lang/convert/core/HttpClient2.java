/*
 * Stand-in for the outside Chinese text converter lang.convert.core.HttpClient2 (no registry serves it).
 * Called members only: getInstance() and translate(String). Simplified Chinese is turned into traditional
 * Chinese by ICU4J's "Simplified-Traditional" transliterator.
 */
package lang.convert.core;

import com.ibm.icu.text.Transliterator;

import java.io.IOException;

public class HttpClient2 {
    private static HttpClient2 instance;
    private final Transliterator transliterator;

    private HttpClient2() {
        transliterator = Transliterator.getInstance("Simplified-Traditional");
    }

    public static synchronized HttpClient2 getInstance() throws IOException {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    public String translate(String text) {
        return text == null ? null : transliterator.transliterate(text);
    }
}

/*
 * Supplies in-memory news sections and splits them into pages. getOneSection makes one titled
 * section, getAllData collects all three, getFlattenedData joins their post lists, and getRows
 * cuts the flat list into pages of five. Each section's post list is created empty, so the
 * flattened list is empty.
 */
package cn.lanvezo.boc.iforex.news;

import android.os.SystemClock;
import android.util.Pair;

import cn.lanvezo.boc.iforex.wsclient.PostAdaptor;

import java.util.ArrayList;
import java.util.List;

public class HardCodeNewsData {
    public final static String TAG = HardCodeNewsData.class.getSimpleName();

    /**
     * Builds a fresh list on every call and returns its first entry: titles[idx] with an empty post
     * list.
     */
    public static Pair<String, List<PostAdaptor>> getOneSection(int idx) {
        // idx must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        String[] titles = {
                "历史资料库", "数据回顾", "经济预测"
        };

        List<Pair<String, List<PostAdaptor>>> data = new ArrayList<Pair<String, List<PostAdaptor>>>();
        List<PostAdaptor> sec1 = new ArrayList<PostAdaptor>();
        data.add(new Pair<String, List<PostAdaptor>>(titles[idx], sec1));

        return data.get(0);
    }

    public static List<Pair<String, List<PostAdaptor>>> getAllData() {
        List<Pair<String, List<PostAdaptor>>> res = new ArrayList<Pair<String, List<PostAdaptor>>>();
        // The bound 3 matches the number of titles in getOneSection.
        for (int i = 0; i < 3; ++i)
            res.add(getOneSection(i));
        return res;
    }

    public static List<PostAdaptor> getFlattenedData() {
        List<PostAdaptor> res = new ArrayList<PostAdaptor>();
        for (int i = 0; i < 3; ++i) {
            res.addAll(getOneSection(i).second);
        }
        return res;
    }

    public static Pair<Boolean, List<PostAdaptor>> getRows(int page) {
        List<PostAdaptor> flattenedData = getFlattenedData();

        // Page 1 returns at once and always reports that more rows exist; any other page sleeps
        // two seconds first.
        if (page == 1) {
            return new Pair<Boolean, List<PostAdaptor>>(
                    true, flattenedData.subList(0, Math.min(5, flattenedData.size())));
        } else {
            SystemClock.sleep(2000);
            // Page n covers indexes (n-1)*5 up to n*5, clipped to the size. With 12 rows, page 3
            // gives 10..12 and reports false because 15 < 12 fails. With the empty list, every
            // page is empty. Page 0 gives fromIndex -5, and subList throws.
            return new Pair<Boolean, List<PostAdaptor>>(
                    page * 5 < flattenedData.size(),
                    flattenedData.subList(Math.min((page - 1) * 5, flattenedData.size()),
                            Math.min(page * 5, flattenedData.size())));
        }
    }
}

/*
 * Small builders for request data. addItem appends a CodeValueBean to the given list, concat joins
 * two strings around a separator, and mapOf and of build mutable HashMaps with one or two entries.
 */
package params;

import com.zendetor.job.bean.CodeValueBean;

import java.util.HashMap;
import java.util.List;

public class ParamsUtils {

    public static void addItem(String code, String value, List<CodeValueBean> list) {
        list.add(new CodeValueBean(code, value));
    }

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * If key2 equals key1, value2 replaces value1 and the map holds one entry.
     */
    public static HashMap<String, Object> of(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = mapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }
}

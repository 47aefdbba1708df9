package galnevan.xjyt.zyxkC.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把服务器返回的 JSON 对象按同名字段填入实体类。
 */
public class JSONParseUtil {

    /**
     * Makes a new instance of cls and sets each declared field (also those of its own super
     * classes) from the key of the same name: a String field gets the text of the value (an
     * object or array as its JSON text), an Object field the value itself, number and boolean
     * fields the converted value. A missing or null key leaves the field null (or its default).
     * Returns null when cls or obj is null or the instance cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T reflectObject(Class<T> cls, JSONObject obj) {
        if (cls == null || obj == null) {
            return null;
        }
        T instance;
        try {
            java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            instance = ctor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                    continue;
                }
                if (!obj.has(field.getName())) {
                    continue;
                }
                Object value = obj.opt(field.getName());
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                try {
                    Object converted = convert(field.getType(), value);
                    if (converted != null) {
                        field.setAccessible(true);
                        field.set(instance, converted);
                    }
                } catch (Exception e) {
                    // A value of another type leaves that field unset.
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == String.class) {
            return value.toString();
        }
        if (type == Object.class || type.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text);
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf("true".equalsIgnoreCase(text) || "1".equals(text));
        }
        if (type == JSONObject.class && value instanceof String) {
            try {
                return new JSONObject(text);
            } catch (Exception e) {
                return null;
            }
        }
        if (type == JSONArray.class && value instanceof String) {
            try {
                return new JSONArray(text);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The list of the array held under "rows" (or, without "rows", the first array value of
     * obj), each element reflected into cls. Elements that are not objects are skipped.
     */
    public static List<?> getDatas(Class<?> cls, JSONObject obj) {
        List<Object> list = new ArrayList<Object>();
        if (obj == null) {
            return list;
        }
        JSONArray array = obj.optJSONArray("rows");
        if (array == null) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext() && array == null) {
                array = obj.optJSONArray(keys.next());
            }
        }
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(reflectObject(cls, item));
            }
        }
        return list;
    }

    /**
     * The "total" count of a list reply; 0 when absent.
     */
    public static int getTotal(JSONObject obj) {
        if (obj == null) {
            return 0;
        }
        return obj.optInt("total", 0);
    }
}

/*
 * Converts between objects and JSON with Gson. A single shared Gson, created when the class loads,
 * serves the plain toJson and fromJson methods. The two date-format methods instead build a new
 * Gson on every call, with an adapter that writes or parses Date values using the pattern the
 * caller gives. getJsonValue builds on fromJsonToMap to read one key at the top level.
 */
package com.welvitor.jining.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    /**
     * Shared by all methods except the two date-format ones, and set once by the static block.
     */
    private static Gson gson = null;

    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private JsonUtil() {
    }

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 将Object对象里面的属性和值转化成Json字符串
     */
    public static String toJson(Object ts) {
        String jsonStr = null;
        if (gson != null) {
            jsonStr = gson.toJson(ts);
        }
        return jsonStr;
    }

    public static String toJsonWithDateFormat(Object ts, final String dateformat) {
        String jsonStr = null;
        // A Gson of its own for this date format; the shared instance stays as it is.
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                        // A new SimpleDateFormat is made for each value, since that class holds
                        // mutable state and is not meant for sharing across threads.
                        SimpleDateFormat format = new SimpleDateFormat(dateformat);
                        return new JsonPrimitive(format.format(src));
                    }
                }).setDateFormat(dateformat).create();

        if (gson != null) {
            jsonStr = gson.toJson(ts);
        }
        return jsonStr;
    }

    /**
     * 将JSON数据转化为对象
     */
    public static List<?> fromJsonToList(String jsonStr) {
        List<?> objList = null;
        if (gson != null) {
            // 指定类型的处理
            Type type = new TypeToken<List<?>>() {
            }.getType();
            // Because the element type is a wildcard, Gson picks default types: JSON objects
            // become maps and numbers become Double, so "[1,{\"a\":2}]" gives [1.0, {a=2.0}].
            objList = gson.fromJson(jsonStr, type);
        }
        return objList;

    }

    /**
     * 将Json源数据转换为对象
     */
    public static List<?> fromJsonToList(String jsonStr, Type type) {
        List<?> packetsList = null;
        // 指定类型的处理
        if (gson != null) {
            // The caller passes the full list type, for example from a TypeToken of List<Foo>, so
            // the elements come back as Foo and not as maps.
            packetsList = gson.fromJson(jsonStr, type);
        }
        return packetsList;
    }

    /**
     * 将JSON数据转化为map对象
     */
    public static Map<?, ?> fromJsonToMap(String jsonStr) {
        Map<?, ?> objMap = null;
        if (gson != null) {
            // 处理不带指定类型的方法
            Type type = new TypeToken<Map<?, ?>>() {
            }.getType();
            // The keys and values are untyped, so nested objects become maps, arrays become lists
            // and numbers become Double.
            objMap = gson.fromJson(jsonStr, type);
        }
        return objMap;
    }

    /**
     * 将Json名值对数据转换成名值对对象
     */
    public static Object fromJson(String jsonStr, Class<?> cl) {
        Object obj = null;
        if (gson != null) {
            // JSON fields that have no matching field in cl are skipped, and fields missing from
            // the JSON keep their default values.
            obj = gson.fromJson(jsonStr, cl);
        }
        return obj;
    }

    /**
     * 将Json名值对数据转换成名值对对象
     */
    public static <T> T fromJsonWithDateFormat(String jsonStr, Class<T> cl, final String pattern) {
        Object obj = null;
        // A Gson of its own for this pattern, as in toJsonWithDateFormat.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Each date must be given as a JSON string in exactly this pattern.
                String dateStr = json.getAsString();
                // A value that does not match the pattern fails the parse.
                Date date = null;
                try {
                    date = format.parse(dateStr);
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
                return date;
            }
        }).setDateFormat(pattern).create();
        if (gson != null) {
            obj = gson.fromJson(jsonStr, cl);
        }
        // The cast is unchecked, but it holds because Gson built obj as an instance of cl.
        return (T) obj;
    }

    /**
     * 获得Json中Key对应的Value
     */
    public static Object getJsonValue(String jsonStr, String key) {
        Object rulsObj = null;
        // Only the top level is searched: for {"code":200} and the key "code" the result is 200.0.
        // An empty or null map, or a missing key, gives null.
        Map<?, ?> rulsMap = fromJsonToMap(jsonStr);
        if (rulsMap != null && rulsMap.size() > 0) {
            rulsObj = rulsMap.get(key);
        }

        return rulsObj;
    }
}

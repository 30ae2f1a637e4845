// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data at one location, read from the JSON document. Values come out as Firebase gives them:
 * objects as Map&lt;String, Object&gt;, arrays (and objects whose keys are array indexes) as
 * List&lt;Object&gt;, whole numbers as Long, other numbers as Double, text and booleans as they are.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null && node != JSONObject.NULL;
    }

    public Object getValue() {
        return toJava(node);
    }

    public DataSnapshot child(String path) {
        Object child = node;
        for (String part : path.split("/")) {
            if (part.length() > 0) {
                child = DatabaseReference.childOf(child, part);
            }
        }
        return new DataSnapshot(ref.child(path), child);
    }

    public long getChildrenCount() {
        if (node instanceof JSONObject) {
            return ((JSONObject) node).length();
        }
        if (node instanceof JSONArray) {
            return ((JSONArray) node).length();
        }
        return 0;
    }

    private static Object toJava(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<Object> asList = asArray(object);
            if (asList != null) {
                return asList;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            double d = number.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.2e18) {
                return number.longValue();
            }
            return d;
        }
        return value;
    }

    /**
     * Firebase's array rule: an object whose keys are all indexes, with at least half of the
     * indexes up to the largest present, is a list (missing entries are null).
     */
    private static List<Object> asArray(JSONObject object) {
        if (object.length() == 0) {
            return null;
        }
        int max = -1;
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                return null;
            }
            max = Math.max(max, Integer.parseInt(key));
        }
        if (object.length() * 2 <= max) {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(toJava(object.opt(Integer.toString(i))));
        }
        return list;
    }
}

/*
 * Converts JSON text into values, lists and model objects, using org.json to parse and walk the
 * tree and the shared Jackson mapper to bind it to classes. The public overloads funnel into two
 * binders: lists end in listFromJsonString and single objects in objectFromJson(String, Class),
 * with each org.json node written back to a string before binding. Every failure is caught and
 * turned into a null return, so callers must check for null rather than catch exceptions.
 */
package com.melnorix.leakreporter.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.melnorix.leakreporter.models.BaseObject;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Shared by every method here: unknown JSON fields and unresolvable subtypes are ignored
     * instead of failing, null properties are left out when writing, and snake_case keys such as
     * close_image bind to camelCase properties such as closeImage.
     */
    public static final ObjectMapper mMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .setPropertyNamingStrategy(
                    PropertyNamingStrategy.SNAKE_CASE);

    public static <T> T valueFromJson(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            return valueFromJson(object, key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T valueFromJson(JSONObject object, String key) {
        try {
            // The cast is unchecked, so a wrong T is not caught here; it surfaces as a
            // ClassCastException where the caller assigns the result. A missing key returns null.
            return (T) object.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> listFromJsonArray(String json, String key, Class<T> classe) {
        try {
            JSONObject object = new JSONObject(json);
            return listFromJsonArray(object, classe, key.split("\\."));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List listFromJsonArray(JSONObject object, String key, Class<?> classe) {
        return listFromJsonArray(object, classe, key.split("\\."));
    }

    private static List listFromJsonArray(JSONObject object, Class<?> classe, String... keys){
        try {
            // A dotted key walks nested objects: "data.leaks" reads the object "data", then the
            // array "leaks" inside it. A key without dots reads the array directly, and a missing
            // level ends in null.
            for (int i = 0; i < keys.length -1; i++) {
                object = object.getJSONObject(keys[i]);
            }
            return listFromJsonArray(object.getJSONArray(keys[keys.length - 1]), classe);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List listFromJsonArray(JSONArray jsonArray, Class<?> classe) {
        // The array is written back to text so Jackson can bind each element to the given class.
        String jsonString = jsonArray.toString();
        return listFromJsonString(jsonString, classe);
    }

    public static List listFromJsonString(String jsonString, Class<?> classe) {
        try {
            return mMapper.readValue(jsonString, mMapper.getTypeFactory().constructCollectionType(List.class, classe));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends BaseObject> T objectFromJson(JSONObject object, String key, Class<T> classe) {
        try {
            // A missing key, or a value that is not an object, returns null, and unlike the other
            // methods nothing is logged.
            object = object.getJSONObject(key);
            return objectFromJson(object, classe);
        } catch (JSONException e) {
        }
        return null;
    }

    public static <T extends BaseObject> T objectFromJson(JSONObject object, Class<T> classe) {
        String jsonString = object.toString();
        return objectFromJson(jsonString, classe);
    }

    public static <T> T objectFromJson(String jsonString, Class<T> classe) {
        JSONObject object = null;
        T value = null;
        try {
            // Parsing with org.json first checks that the text is a single JSON object; a
            // top-level array or malformed text skips Jackson and returns null.
            object = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object != null) {
            try {
                // Binding errors from Jackson, such as a type mismatch, also end in null.
                value = mMapper.readValue(jsonString, classe);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

}

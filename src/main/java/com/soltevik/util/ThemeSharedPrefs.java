package com.soltevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same helpers as SharedPrefs but in their own file, so clearing one file leaves the other
 * untouched.
 */
public class ThemeSharedPrefs {


    /**
     * Changing this name starts a new, empty theme file, so saved theme values can no longer be
     * read.
     */
    private static String SHARED_PREFS_FILE_NAME = "beautifuljewelleryltd_theme_shared_prefs";

    public static final String IS_SET_THEME = "theme";
    public static final String MAIN_THEME_COLOR = "mainthemecolor";
    /**
     * The constant name's spelling differs from the key's spelling; the stored key is
     * "secondarythemecolor".
     */
    public static final String SECONDARY_THEME_COLOR = "secondarythemecolor";
    public static final String FONT_TITLE_COLOR = "fontcolor";
    /**
     * The key text differs from the constant name, so look values up by the constant.
     */
    public static final String FONT_SUB_TITLE_COLOR = "fontTileColor";
    public static final String FONT_PARAGRAPH_COLOR = "fontParagraphColor";
    public static final String BG_COLOR = "bgcolor";
    public static final String HEADER_COLOR = "headerColor";

    public static final String BG_IMAGE = "bgimage";
    public static final String LOGO_IMAGE = "logoimage";
    public static final String LOGO_HEADER_IMG = "logoHdrImage";
    /**
     * These keys sit beside the image keys above, so an image and its base64 copy are stored under
     * separate keys.
     */
    public static final String LOGO_IMAGE_BASE64 = "logoimage_base64";
    public static final String LOGO_HEADER_IMG_BASE64 = "logoHdrImage_base64";
    public static final String BG_IMAGE_BASE64 = "bgimage_base64";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Checks if specified key exists
     */
    public static boolean contain(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.contains(keyValue);
    }

    /**
     * Clear all values in SharedPreferences
     */
    public static void clearPrefs(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Removes only theme values; session data in SharedPrefs stays.
        prefs.edit().clear().commit();
    }

    /**
     * Saves a boolean value to SharedPreferences
     *
     * @param context    Context
     * @param keyValue   Keys for the values to be saved
     * @param boolValues Values to be saved
     */
    public static void save(Context context, String keyValue, boolean boolValues) {
        SharedPreferences prefs = getPrefs(context);
        // commit writes synchronously and its success result is ignored.
        prefs.edit().putBoolean(keyValue, boolValues).commit();
    }

    /**
     * Gets a boolean value from sharedpreferences with a default value of false
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return boolean value
     */
    public static boolean getBoolean(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as false, so an unset theme flag reads as "not set".
        return prefs.getBoolean(keyValue, false);
    }

    /**
     * Gets a boolean value from sharedpreferences with a default value
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return boolean Value
     */
    public static boolean getBoolean(Context context, String keyValue, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(keyValue, defValue);
    }

    /**
     * Saves a string value to SharedPreferences
     *
     * @param context     Context
     * @param keyValue    Keys for the values to be saved
     * @param StringValue Values to be saved
     */
    public static void save(Context context, String keyValue, String StringValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(keyValue, StringValue).commit();
    }

    /**
     * Gets a string value from sharedpreferences
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return String Value
     */
    public static String getString(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as an empty string, never null.
        return prefs.getString(keyValue, "");
    }

    /**
     * Gets a string value from shared preferences with a default string value
     *
     * @param context      Context
     * @param keyValue     Keys for the values to be retrieved
     * @param default_data default string value
     * @return String Value
     */
    public static String getString(Context context, String keyValue, String default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(keyValue, default_data);
    }

    /**
     * Saves an Integer value to SharedPreferences
     *
     * @param context     Context
     * @param keyValue    Keys for the values to be saved
     * @param IntegerValue Values to be saved
     */
    public static void save(Context context, String keyValue, int IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putInt(keyValue, IntegerValue).commit();
    }

    /**
     * Gets an Integer value from sharedpreferences with a default value of 0
     *
     * @param keyValue Keys for the values to be retrieved
     * @return int Value
     */
    public static int getInt(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as 0, which looks the same as a stored 0.
        return prefs.getInt(keyValue, 0);
    }

    /**
     * Gets an Integer value from sharedpreferences with a default value
     *
     * @param keyValue Keys for the values to be retrieved
     * @return int Value
     */
    public static int getInt(Context context, String keyValue, int default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(keyValue, default_data);
    }

    /**
     * Stores the value as a float, despite the parameter name.
     */
    public static void save(Context context, String keyValue, float IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putFloat(keyValue, IntegerValue).commit();
    }

    public static float getFloat(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // Reading with a different getter from the one the key was saved with throws
        // ClassCastException.
        return prefs.getFloat(keyValue, 0);
    }

    public static float getFloat(Context context, String keyValue, float default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getFloat(keyValue, default_data);
    }

    /**
     * Stores the value as a long, despite the parameter name.
     */
    public static void save(Context context, String keyValue, long IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(keyValue, IntegerValue).commit();
    }

    public static long getLong(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(keyValue, 0);
    }

    public static long getLong(Context context, String keyValue, long default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(keyValue, default_data);
    }

    /**
     * An instance method that writes in the background with apply, unlike the static commit-based
     * writers.
     */
    public void deleteSavedData(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().remove(key).apply();
    }


    /**
     * Saves a object value to SharedPreferences
     *
     * @param context Context
     * @param key     Key for the value to be saved
     * @param object  Value to be saved
     */
    public static void setPreferenceObject(Context context, String key, Object object) {
        Gson gson = new Gson();
        // Stored as Gson JSON text, so renaming a field changes the stored keys. A JSONObject or
        // JSONArray is stored as its own JSON text, not as Gson's view of its fields.
        String jsonObject = object instanceof JSONObject || object instanceof JSONArray ? object.toString() : gson.toJson(object);
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, jsonObject).commit();
    }

    public static JSONObject getPreferenceObjectJson(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key yields "", read as null.
        String jsonObject = prefs.getString(key, "");
        // The stored text is a JSON document, read as one.
        try {
            return jsonObject.length() == 0 ? null : new JSONObject(jsonObject);
        } catch (JSONException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static JSONArray getPreferenceObjectJsonArray(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        String jsonObject = prefs.getString(key, "");
        // Null when the key is missing.
        try {
            return jsonObject.length() == 0 ? null : new JSONArray(jsonObject);
        } catch (JSONException e) {
            throw new JsonSyntaxException(e);
        }
    }

}

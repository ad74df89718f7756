package com.soltevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps one private SharedPreferences file for session and user data. Each write is synchronous
 * and its success result is ignored.
 */
public class SharedPrefs {

    /**
     * Changing this name starts a new, empty preferences file, so values saved under the old name
     * can no longer be read.
     */
    private static String SHARED_PREFS_FILE_NAME = "beautifuljewelleryltd_shared_prefs";

    public static final String UID = "userid";
    public static final String USERNAME = "username";
    public static final String FULL_NAME = "fullname";
    public static final String COMPANY_NAME = "company_name";
    public static final String EMAIL = "email";
    /**
     * This is only the key name; the value stored under it is written by callers.
     */
    public static final String PWD = "password";
    public static final String IS_LOGIN = "is_Login";
    public static final String MOMENT_DETAILS = "moment_details";
    public static final String CATEGORY_ID = "categoryId";
    public static final String APP_VERSION = "Version";
    public static final String DEVICE_ID = "DeviceID";

    /**
     * Each call looks up the same file; the platform returns one shared instance per name.
     */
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
        // Removes every key in this file, including login state, but leaves the theme file alone.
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
        // commit blocks until the value is written to disk, so calling it on the main thread
        // stalls the UI during the write.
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
        // A missing key reads as false, so "never set" and "set to false" look the same.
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
     * An instance method, unlike the others, so it needs a SharedPrefs object. It uses apply,
     * which writes in the background.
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
        // Gson writes the object's fields, so renaming a field changes the stored keys.
        String jsonObject = gson.toJson(object);
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, jsonObject).commit();
    }

    public static JSONObject getPreferenceObjectJson(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key yields "", and Gson turns an empty string into null, so the result can be
        // null.
        String jsonObject = prefs.getString(key, "");
        Gson gson = new Gson();
        // Gson maps the fields of org.json JSONObject itself, not a JSON document.
        return gson.fromJson(jsonObject, JSONObject.class);
    }

    public static JSONArray getPreferenceObjectJsonArray(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        String jsonObject = prefs.getString(key, "");
        Gson gson = new Gson();
        // Same as above for arrays: null when the key is missing.
        return gson.fromJson(jsonObject, JSONArray.class);
    }

}

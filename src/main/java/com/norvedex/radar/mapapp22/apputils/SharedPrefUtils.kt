/*
 * Stores app settings in one SharedPreferences. Primitive values pass straight through its typed
 * getters and putters. Objects, maps, sets and lists are turned into JSON text with Gson and saved
 * as strings under the same key. Every write opens an editor and ends with apply(), so the
 * in-memory value changes at once and the disk write happens later. Readers treat a missing or
 * empty string as absent and fall back to a default or an empty collection.
 */
package com.norvedex.radar.mapapp22.apputils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.TreeSet

class SharedPrefUtils(private val settings: SharedPreferences) {

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return settings.getBoolean(key, defValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun setBoolean(key: String?, value: Boolean) {
        val edit = settings.edit()
        edit.putBoolean(key, value)
        edit.apply()
    }

    fun getFloat(key: String?, defValue: Float): Float {
        return settings.getFloat(key, defValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun setFloat(key: String?, value: Float) {
        val edit = settings.edit()
        edit.putFloat(key, value)
        edit.apply()
    }

    fun getInt(key: String?, defValue: Int): Int {
        return settings.getInt(key, defValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun setInt(key: String?, value: Int) {

        val edit = settings.edit()
        edit.putInt(key, value)
        edit.apply()
    }

    fun getLong(key: String?, defValue: Long): Long {
        return settings.getLong(key, defValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun setLong(key: String?, value: Long) {
        val edit = settings.edit()
        edit.putLong(key, value)
        edit.apply()
    }

    fun getString(key: String?, defValue: String?): String? {
        return settings.getString(key, defValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun setString(key: String?, value: String?) {
        val edit = settings.edit()
        edit.putString(key, value)
        edit.apply()
    }

    /**
     * The type argument must describe T in full, including generic parameters, because Gson cannot
     * recover them from T at run time. A missing key and a stored empty string both give
     * defaultObject.
     */
    fun <T> getObject(key: String?, defaultObject: T?, type: Type?): T? {
        val gson = Gson()
        val json = settings.getString(key, "")
        return if (!TextUtils.isEmpty(json)) {
            gson.fromJson(json, type)
        } else defaultObject
    }

    /**
     * A null value returns before any write, so the key keeps whatever was stored earlier rather
     * than being cleared.
     */
    fun <T> setObject(key: String?, value: T?) {
        if(value == null) return
        val gson = Gson()
        val json = gson.toJson(value)
        setString(key, json)
    }

    /**
     * Gson writes Long map keys as JSON property names, so a map of 5 to x is stored as {"5":...}.
     * The type passed here must name Long keys so those names are parsed back into numbers.
     */
    fun <T> getObjectHashMap(key: String?, type: Type?): HashMap<Long, T>? {
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json)) HashMap() else Gson().fromJson(json, type)
    }

    fun <T> setObjectHashMap(key: String?, hashMap: HashMap<Long, T>?) {

        val json = Gson().toJson(hashMap)

        setString(key, json)
    }
    /**
     * The anonymous TypeToken subclass keeps the full generic type HashMap<Long, String> at run
     * time, which a plain class reference would lose.
     */
    fun getStringHashMap(key: String?): HashMap<Long, String> {
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json)) HashMap() else Gson().fromJson(json, object : TypeToken<HashMap<Long, String>>() {}.type)
    }

    fun setStringHashMap(key: String?, hashMap: HashMap<Long, String>?) {

        val json = Gson().toJson(hashMap)

        setString(key, json)
    }

    fun getStringKeyHashMap(key: String?): HashMap<String, String> {
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json)) HashMap() else Gson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type)
    }


    fun setStringKeyHashMap(key: String?, hashMap: HashMap<String, String>?) {
        val json = Gson().toJson(hashMap)
        setString(key, json)
    }

    /**
     * Like getObject, this returns defaultObject when nothing is stored. Type should name a
     * TreeSet type so that Gson builds that class from the stored JSON array.
     */
    fun <T> getHashSet(key: String?, defaultObject: TreeSet<T>?,type: Type?): TreeSet<T>? {
        val gson = Gson()
        val json = settings.getString(key, "")
        return if (!TextUtils.isEmpty(json)) {
            gson.fromJson(json, type)
        } else defaultObject
    }

    /**
     * Writes through its own editor instead of calling setString, with the same result: JSON text
     * under key, applied asynchronously.
     */
    fun <T> setHashSet(key: String?, treeSet: TreeSet<T>?) {
        val edit = settings.edit()
        val json = Gson().toJson(treeSet)
        edit.putString(key, json)
        edit.apply()
    }

    fun getIntegerHashMap(key: String?): HashMap<Long, Int> {
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json))
            HashMap()
        else
            Gson().fromJson(json, object : TypeToken<HashMap<Long, Int>>() {}.type)
    }

    fun setIntegerHashMap(key: String?, hashMap: HashMap<Long, Int>?) {

        val json = Gson().toJson(hashMap)

        setString(key, json)
    }

    /**
     * Returns a new empty ArrayList when nothing is stored; otherwise type decides which list
     * class Gson builds. This pairs with setArrayList, which stores the list as a JSON array.
     */
    fun <T> getList(key: String?, type: Type?): List<T> {

    val json = settings.getString(key, "")
    return if (TextUtils.isEmpty(json))
        ArrayList<T>()
    else
        Gson().fromJson(json, type)

    }

    fun <T> getList(key: String?, clazz : Class<Array<T>>?): List<Array<T>>? {

        val gson = Gson()
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json))
            java.util.ArrayList<Array<T>>()
        else
           Arrays.asList(gson.fromJson(json, clazz))

    }

    fun getBooleanHashMap(key: String?): HashMap<Long, Boolean> {
        val json = settings.getString(key, "")
        return if (!TextUtils.isEmpty(json)) {
            val gson = Gson()
            val type = object : TypeToken<HashMap<Long, Boolean>>() {}.type
            gson.fromJson(json, type)
        } else {
            HashMap()
        }
    }

    fun setBooleanHashMap(key: String?, value: HashMap<Long, Boolean>?) {
        val json: String = Gson().toJson(value)
        setString(key, json)
    }

    /**
     * Type must cover both levels, the Long keys and the element type of each inner list. Without
     * the element type, Gson reads elements in its generic form; for example, a stored {"1":[2]}
     * gives the number 2 back as a Double.
     */
    fun <T> getArrayListHashMap(key: String?, type: Type?): HashMap<Long, ArrayList<T>>? {
        val json = settings.getString(key, "")
        return if (TextUtils.isEmpty(json)) HashMap() else Gson().fromJson(json, type)
    }

    fun <T> setArrayListHashMap(key: String?, value: HashMap<Long, ArrayList<T>>?) {
        val json = Gson().toJson(value)
        setString(key, json)
    }

    /**
     * There is no matching typed getter; read the value back with getList and a list Type.
     */
    fun <T> setArrayList(key: String?, value: ArrayList<T>?) {
        val json: String = Gson().toJson(value)
        setString(key, json)
    }
}

/*
 * Base ad configuration that holds an enable key and parameter keys, collects default values
 * through setDefaults, and writes them into a defaults map in writeToDefaults. Indices marked by
 * setParamAsNotRCId are skipped. setDefaults and setParamAsNotRCId must run before writeToDefaults
 * for their values to count. Equality and hash use only a random UUID made per instance, so two
 * configs with identical keys are never equal. createBuilder hands a config to the shared
 * AdHelperBaseRCUtils.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import java.util.UUID

abstract class MymConfig (val enableKey: String?, vararg paramKeys: String)
{
    /**
     * Looks up the shared helper and casts it on every call; the cast throws if the helper object
     * is of another type.
     */
    fun getAdHelperBaseRCUtils(): AdHelperBaseRCUtils = BaseRCUtilsHelper.get() as AdHelperBaseRCUtils

    private val id = UUID.randomUUID()
    private var parameterKeys : Array<out String?>?  = paramKeys
    private var enable : Boolean? = null
    private var ids : Array<out String?>? = null

    /**
     * Defaults line up by index with the parameter keys: ids[i] is the default for
     * parameterKeys[i]. A missing or null entry leaves that key without a default.
     */
    fun setDefaults(enable: Boolean, vararg ids: String?)
    {
        this.enable = enable
        this.ids = ids
    }

    // Parameter indices that get no default value in writeToDefaults
    private var exceptionalParameters: MutableSet<Int?>? = null

    fun setParamAsNotRCId(vararg indices: Int?)
    {
        // Each call replaces the earlier set instead of adding to it.
        exceptionalParameters = hashSetOf()
        for (index in indices)
            exceptionalParameters!!.add(index)
    }

    /**
     * Gives an empty string when the key array is too short for the index; a null key at that
     * index becomes the text "null".
     */
    fun getParam0() = if (parameterKeys == null || ((parameterKeys?.size ?: 0) < 1)) "" else parameterKeys!![0].toString()
    fun getParam1() = if (parameterKeys == null || ((parameterKeys?.size ?: 0) < 2)) "" else parameterKeys!![1].toString()
    fun getParam2() = if (parameterKeys == null || ((parameterKeys?.size ?: 0) < 3)) "" else parameterKeys!![2].toString()

    // Puts the known defaults into the map and returns the keys that have none; a config with no
    // enable key has no enable default
    fun writeToDefaults(defaults: MutableMap<String, Any>): Set<String> {
        val set = mutableSetOf<String>()
        // Example: with enable key "a" and setDefaults never called, enable stays null, so "a"
        // goes into the returned set instead of the map.
        if (enableKey != null) when (enable) {
            null -> set.add(enableKey)
            else -> defaults[enableKey] = enable!!
        }

        if (parameterKeys != null)
            for (i in parameterKeys!!.indices)
            {
                if (exceptionalParameters?.contains(i) == true)
                    continue
                val key = parameterKeys?.get(i)
                if (key != null) {
                    // Example: with keys [k0, k1] and ids [x], k0 maps to x and k1 lands in the
                    // returned set.
                    if ((ids?.size ?: 0) > i && ids!![i] != null)
                        defaults[key] = ids!![i]!!
                    else
                        set.add(key)
                }
            }

        return set
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MymConfig

        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    /**
     * check throws IllegalStateException unless this object is a MymConfigRewarded. The argument,
     * not this, is passed on, and a null argument throws at the non-null assertion.
     */
    fun createBuilder(activity: Activity, mymConfigRewarded: MymConfigRewarded?): AdHelperBuilder
    {
        check(this is MymConfigRewarded) { "You cannot create without an MymConfigInters" }

        return getAdHelperBaseRCUtils().createAdHelperBuilder(activity, mymConfigRewarded!!)
    }

    /**
     * Same pattern for interstitials: this must be a MymConfigInters, and a null argument throws.
     */
    fun createBuilder(activity: Activity, mymConfigInters: MymConfigInters?): AdHelperBuilder
    {
        check(this is MymConfigInters) { "You cannot create without an MymConfigInters" }

        return getAdHelperBaseRCUtils().createAdHelperBuilder(activity, mymConfigInters!!)
    }

    /**
     * Appends only the parameter keys that exist, at most the first three.
     */
    override fun toString(): String {
        return "MymConfig{" +
                "id=" + id +
                javaClass.simpleName +  "  " + enableKey +
                (if (parameterKeys != null && parameterKeys?.isNotEmpty() == true) " 0:" + getParam0() else "") +
                (if (parameterKeys != null && (parameterKeys?.size ?: 0) > 1) " 1:" + getParam1() else "") +
                (if (parameterKeys != null && (parameterKeys?.size ?: 0) > 2) " 2:" + getParam2() else "") +
                '}'
    }
}

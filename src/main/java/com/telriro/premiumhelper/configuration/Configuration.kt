/*
 * Each param names a key and carries a typed default. A lookup tries the remote values, then the
 * app's defaults map, then the param's own default. getBoolean and getString convert whatever is
 * found through its string form. Remote values are replaced as one whole set.
 */
package com.telriro.premiumhelper.configuration

/**
 * The library's settings: remote (Toto) values over the app's defaults over each param's own
 * default.
 */
class Configuration(private val defaults: Map<String, Any> = emptyMap()) {

    enum class AdsProvider { ADMOB, APPLOVIN }

    open class ConfigParam<T : Any>(val key: String, val default: T) {
        override fun toString() = key
    }

    /** A param holding an offer's SKU. */
    class SkuParam(key: String) : ConfigParam<String>(key, "")

    private val remoteValues = HashMap<String, String>()

    fun setRemoteValues(values: Map<String, String>) {
        /**
         * Clearing first means a key missing from the new set falls back to the defaults instead
         * of keeping its old remote value.
         */
        remoteValues.clear()
        remoteValues.putAll(values)
    }

    /**
     * For example, banner_cache_enabled gives true when neither a remote nor an app value exists,
     * and a remote "false" gives false.
     */
    fun getValue(param: ConfigParam<*>): Any? =
        remoteValues[param.key] ?: defaults[param.key] ?: param.default

    /**
     * Only "true", in any letter case, reads as true; "1" or "yes" read as false.
     */
    fun getBoolean(param: ConfigParam<Boolean>): Boolean = getValue(param).toString().toBoolean()

    fun getString(param: ConfigParam<String>): String = getValue(param).toString()

    companion object {
        @JvmField val BANNER_CACHE_ENABLED = ConfigParam("banner_cache_enabled", true)
        @JvmField val ANALYTICS_DISABLED = ConfigParam("analytics_disabled", false)
        // The default is stored as the enum's name string, so AdManager can turn it back into the
        // enum with valueOf.
        @JvmField val ADS_PROVIDER = ConfigParam("ads_provider", AdsProvider.ADMOB.name)
        @JvmField val BANNER_AD_UNIT_ID = ConfigParam("banner_ad_unit_id", "")
        @JvmField val NATIVE_AD_UNIT_ID = ConfigParam("native_ad_unit_id", "")
        @JvmField val TOTO_URL = ConfigParam("toto_url", "")
        @JvmField val PRIMARY_SKU = SkuParam("main_sku")
        @JvmField val SECONDARY_SKU = SkuParam("secondary_sku")
        @JvmField val TERTIARY_SKU = SkuParam("tertiary_sku")
    }
}

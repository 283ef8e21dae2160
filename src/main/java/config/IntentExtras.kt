package config

import android.content.Intent

object IntentExtras {
    // The typed lookup of API 33 and later.
    fun getConfigData(intent: Intent): ConfigData? =
        intent.getSerializableExtra("configData", ConfigData::class.java)
}

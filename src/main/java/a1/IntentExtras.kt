package a1

import android.content.Intent
import config.ConfigData

object IntentExtras {
    // The typed lookup of API 33 and later.
    fun getConfigData(intent: Intent): ConfigData? =
        intent.getSerializableExtra("configData", ConfigData::class.java)
}

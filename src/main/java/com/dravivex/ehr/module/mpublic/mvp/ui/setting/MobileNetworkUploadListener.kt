/*
 * Stores the switch's new checked state under the key SettingActivity reads to restore that
 * switch.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.widget.CompoundButton
import storage.KeyValueStore

object MobileNetworkUploadListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        KeyValueStore.CacheStore.encode("Mobile_network_upload", isChecked)
    }
}

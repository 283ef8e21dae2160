package mainscreen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dialog.LoginFragment
import app.lanrira.LanriRaFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenor.esp.R
import com.telrenor.esp.ui.main.DevicePortalFragment
import com.telrenor.esp.ui.main.MainFragment

/**
 * The main screen's tabs: the SSL-VPN page, which is the login form or, once connected, the VPN
 * information, and the device portal.
 */
class StatusBinder(private val fragment: MainFragment) {
    private var vpnActive = false

    // The first page's id follows the VPN state, so a change replaces that page's fragment.
    private val pages = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 2

        override fun getItemId(position: Int) = if (position == 0 && vpnActive) 2L else position.toLong()

        override fun containsItem(itemId: Long) = itemId == getItemId(0) || itemId == 1L

        override fun createFragment(position: Int): Fragment = when {
            position == 1 -> DevicePortalFragment()
            vpnActive -> LanriRaFragment()
            else -> LoginFragment()
        }
    }

    fun bind(vpnActive: Boolean) {
        this.vpnActive = vpnActive
        val binding = fragment.binding ?: return
        if (binding.viewPager.adapter !== pages) {
            binding.viewPager.adapter = pages
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setText(if (position == 0) R.string.tab_ssl_vpn else R.string.tab_device_portal)
            }.attach()
        } else {
            // The first page is shown at once, so no tab slide is under way when its fragment changes.
            binding.viewPager.setCurrentItem(0, false)
            pages.notifyDataSetChanged()
        }
        binding.viewPager.currentItem = 0
    }
}

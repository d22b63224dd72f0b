/*
 * Drives the main screen's bottom-tab navigation, where positions 0, 1 and 2 mean campaigns,
 * ranking and settings. onViewAttached sets the toolbar, builds one FragNavController over the
 * three root fragments in that order, and wires the bottom bar so each selection switches the
 * controller's tab and refreshes the options menu. Every other method dereferences the controller
 * or activity with !!, so onViewAttached must run first.
 */
package com.melnorix.leakreporter.viewmodels

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController
import com.melnorix.leakreporter.R
import com.melnorix.leakreporter.activities.MainActivity
import com.melnorix.leakreporter.databinding.ActivityMainBinding
import com.melnorix.leakreporter.fragments.campaigns.CampaignsFragment
import com.melnorix.leakreporter.fragments.ranking.RankingFragment
import com.melnorix.leakreporter.fragments.settings.SettingsFragment
import cz.garberix.jakub.viewmodelbinding.ViewModel

class MainViewModel : ViewModel<ActivityMainBinding>() {
    private var mainActivity: MainActivity? = null
    /**
     * Null until onViewAttached builds it, and readable from outside, so callers must check for
     * null.
     */
    var fragNavController: FragNavController? = null
    private var campaignsFragment: CampaignsFragment? = null
    private var rankingFragment: RankingFragment? = null
    private var settingsFragment: SettingsFragment? = null

    override fun onViewAttached(firstAttachment: Boolean) {
        super.onViewAttached(firstAttachment)
        this.mainActivity = activity as MainActivity
        mainActivity!!.setSupportActionBar(binding!!.toolbar)
        campaignsFragment = CampaignsFragment.newInstance()
        settingsFragment = SettingsFragment.newInstance()
        rankingFragment = RankingFragment.newInstance()
        // This order fixes the tab indices (campaigns 0, ranking 1, settings 2), which must match
        // both tab-id mappings below.
        val fragments = ArrayList<Fragment>(3)
        fragments.add(campaignsFragment!!)
        fragments.add(rankingFragment!!)
        fragments.add(settingsFragment!!)

        // The tab to open comes from the launching intent's EXTRA_POSITION, and a missing key
        // gives 0, so an intent without that key opens campaigns.
        val position = if (mainActivity!!.intent != null && mainActivity!!.intent.extras != null) {
            mainActivity!!.intent.extras!!.getInt(MainActivity.EXTRA_POSITION)
        } else 0
        fragNavController = FragNavController.newBuilder(null, mainActivity!!.supportFragmentManager, R.id.fragment_content)
                .rootFragments(fragments)
                .rootFragments(fragments)
                .build()

        binding?.bottomBar?.setOnItemSelectedListener {
            changeFragment(
                    when (it.itemId) {
                        R.id.tab_ranking -> 1
                        R.id.tab_settings -> 2
                        else -> 0
                    }
            )
            true
        }
        // This runs after the listener is set, so any selection callback it triggers also switches
        // the fragment tab.
        this.selectTabAtPosition(position)
    }

    fun selectTabAtPosition(position: Int) {
        binding?.bottomBar?.selectedItemId = when (position) {
            1 -> R.id.tab_ranking
            2 -> R.id.tab_settings
            else -> R.id.tab_campaigns
        }
    }

    fun changeFragment(index: Int) {
        fragNavController!!.switchTab(index)
        mainActivity!!.invalidateOptionsMenu()
    }

    fun pushFragment(fragment: Fragment) {
        fragNavController!!.pushFragment(fragment)
    }

    fun popFragment() {
        try {
            fragNavController!!.popFragment()
        } catch (e: UnsupportedOperationException) {
            mainActivity!!.closeApplication()
        } catch (e: Exception) {
        }
    }

    fun resetFragmentStack() {
        try {
            // Pops the current tab's stack until only one fragment remains; a stack of size one or
            // less is left unchanged, and any exception ends the loop silently.
            while (fragNavController!!.currentStack.size > 1) fragNavController!!.popFragment()
        } catch (e: Exception) {
        }
    }
}

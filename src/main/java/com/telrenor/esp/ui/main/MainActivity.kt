package com.telrenor.esp.ui.main

import binding.BaseBindingActivity
import com.telrenor.esp.R

/**
 * The launcher: its one container hosts the navigation graph from the intro to the main screen.
 */
class MainActivity : BaseBindingActivity(R.layout.activity_main)

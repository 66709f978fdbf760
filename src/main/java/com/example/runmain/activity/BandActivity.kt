/*
 * Shows a full-screen promotional layout with two actions: one opens a Play Store listing through
 * an ACTION_VIEW intent, the other closes the screen.
 */
package com.example.runmain.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.example.runmain.views.LatoRegularTextView
import com.dravavik.bledemo.utils.Util
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R

class BandActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so any theme it sets applies to the inflated layout.
        Util.onActivityCreateSetTheme(this, this)
        setContentView(R.layout.activity_band_new_run)
        findViewById<LatoRegularTextView>(R.id.tvDownloadTracker).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging")))
        }
        val imageView = findViewById<ImageView>(R.id.ivCross)
        // finish() closes only this activity and returns to whatever launched it.
        imageView.setOnClickListener { finish() }
    }
}

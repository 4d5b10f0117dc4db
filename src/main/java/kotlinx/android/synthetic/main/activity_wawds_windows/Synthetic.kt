package kotlinx.android.synthetic.main.activity_wawds_windows

import com.norretia.video.laikan.R

// The view accessors that the Kotlin Android Extensions plugin generated for R.layout.activity_wawds_windows;
// Kotlin 2 no longer has that plugin. Each one looks the view up by id in the activity.

val android.app.Activity.rl_top: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_top)!!
val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)!!
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Activity.webView: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.webView)!!

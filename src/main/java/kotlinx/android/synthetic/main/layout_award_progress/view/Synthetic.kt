package kotlinx.android.synthetic.main.layout_award_progress.view

import com.norretia.video.laikan.R

// The view accessors that the Kotlin Android Extensions plugin generated for R.layout.layout_award_progress;
// Kotlin 2 no longer has that plugin. Each one looks the view up by id in the view.

val android.view.View.progressView: com.norretia.video.laikan.view.ProgressView get() = findViewById<com.norretia.video.laikan.view.ProgressView>(R.id.progressView)!!
val android.view.View.tv_second_most_gold: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_second_most_gold)!!
val android.view.View.tv_four_most_gold: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_four_most_gold)!!
val android.view.View.tv_seven_most_gold: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_seven_most_gold)!!

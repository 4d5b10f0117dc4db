package kotlinx.android.synthetic.main.layout_entertainment_float.view

import com.norretia.video.laikan.R

// The view accessors that the Kotlin Android Extensions plugin generated for R.layout.layout_entertainment_float;
// Kotlin 2 no longer has that plugin. Each one looks the view up by id in the view.

val android.view.View.lv_float_red: com.airbnb.lottie.LottieAnimationView get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lv_float_red)!!
val android.view.View.lv_spread_gold: com.airbnb.lottie.LottieAnimationView get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lv_spread_gold)!!
val android.view.View.tv_award_gold: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_award_gold)!!
val android.view.View.tv_show_award_red_times: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_show_award_red_times)!!
val android.view.View.cstl_show_gold_box: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cstl_show_gold_box)!!
val android.view.View.tv_envelope_gold_number: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_envelope_gold_number)!!

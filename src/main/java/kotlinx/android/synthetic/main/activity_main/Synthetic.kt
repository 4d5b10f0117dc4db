package kotlinx.android.synthetic.main.activity_main

import com.norretia.video.laikan.R

// The view accessors that the Kotlin Android Extensions plugin generated for R.layout.activity_main;
// Kotlin 2 no longer has that plugin. Each one looks the view up by id in the activity.

val android.app.Activity.main_activity: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.main_activity)!!
val android.app.Activity.ll_bot: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_bot)!!
val android.app.Activity.moveView: com.norretia.video.laikan.view.MoveViewToKt get() = findViewById<com.norretia.video.laikan.view.MoveViewToKt>(R.id.moveView)!!
val android.app.Activity.lv_float_box: com.airbnb.lottie.LottieAnimationView get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lv_float_box)!!
val android.app.Activity.iv_count_bottom: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_count_bottom)!!
val android.app.Activity.tv_count_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_count_time)!!
val android.app.Activity.ll_one: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_one)!!
val android.app.Activity.iv_one: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_one)!!
val android.app.Activity.tv_one: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_one)!!
val android.app.Activity.ll_two: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_two)!!
val android.app.Activity.iv_two: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_two)!!
val android.app.Activity.tv_two: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_two)!!
val android.app.Activity.ll_make_money: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_make_money)!!
val android.app.Activity.iv_make_money: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_make_money)!!
val android.app.Activity.tv_make_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_make_money)!!
val android.app.Activity.ll_three: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_three)!!
val android.app.Activity.iv_three: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_three)!!
val android.app.Activity.tv_three: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_three)!!

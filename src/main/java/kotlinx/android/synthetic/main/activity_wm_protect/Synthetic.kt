package kotlinx.android.synthetic.main.activity_wm_protect

import com.norretia.video.laikan.R

// The view accessors that the Kotlin Android Extensions plugin generated for R.layout.activity_wm_protect;
// Kotlin 2 no longer has that plugin. Each one looks the view up by id in the activity.

val android.app.Activity.rl_pro_top: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_pro_top)!!
val android.app.Activity.iv_pro_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pro_back)!!
val android.app.Activity.pro_bz: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_bz)!!
val android.app.Activity.pro_safe_notifa: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_safe_notifa)!!
val android.app.Activity.pro_xfc: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_xfc)!!
val android.app.Activity.pro_nitifa: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_nitifa)!!
val android.app.Activity.pro_sp: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_sp)!!
val android.app.Activity.pro_battery: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_battery)!!
val android.app.Activity.pro_usage: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.pro_usage)!!
val android.app.Activity.tv_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_num)!!
val android.app.Activity.tv_bz: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_bz)!!
val android.app.Activity.tv_safe_nit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_safe_nit)!!
val android.app.Activity.tv_xfc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_xfc)!!
val android.app.Activity.tv_ht: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ht)!!
val android.app.Activity.tv_sp: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_sp)!!
val android.app.Activity.tv_bat_whit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_bat_whit)!!
val android.app.Activity.tv_bat_usage: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_bat_usage)!!

/*
 * Builds an XN over the splash container and calls request(), then waits for the XCallBack onClose
 * event. When that event arrives it opens MainActivity and finishes. The "index" extra this
 * activity was started with is passed on to MainActivity, defaulting to 0.
 */
package com.norretia.video.laikan.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.MainActivity

class AdSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_splash)
        // The position key is passed through XCM.decode before the lookup, and the resulting bean
        // is handed to XN together with the container.
        val positionDetailBean =
            XCM.getPositionDetailBean(XCM.decode("0Zy30LtDI/XdM3NAaOo4og=="))
        XN(
            this, findViewById<FrameLayout>(R.id.splash_container), positionDetailBean, false,
            object : XCallBack {
                override fun onClose() {
                    Log.e("开屏广告回调", "onClose: ")
                    // onClose is the only exit path from this screen, so MainActivity is never
                    // opened unless the callback fires.
                    openHome(intent.getIntExtra("index", 0))
                }
            }
        ).request()
    }

    /**
     * MainActivity reads "tag", "index" and "fromTag" to tell that it came from the splash screen,
     * with fromTag set to 1.
     */
    fun openHome(index: Int) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        // CLEAR_TOP reuses an existing MainActivity in the task instead of stacking a second one,
        // and finish() keeps the splash screen off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}

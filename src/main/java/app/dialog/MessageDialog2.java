/*
 * Builds and shows a themed message dialog whose width is fixed at 89 percent of the screen.
 * Builder collects an optional title and message, then createDialog inflates the layout and hides
 * any empty text view. It wires a close icon, and a tap area that copies the message to the
 * clipboard before dismissing. It fills the ad container only when both XCM checks hold. With
 * tracking on, the dialog's show and dismiss listeners cancel and restart the splash timer through
 * AdUtils, so that timer stays stopped while the dialog is up.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.drama.util.AdUtils;
import com.dorvonix.base.XCM;
import com.norretia.video.laikan.R;
import com.norretia.video.laikan.ui.mine.CkMineFragment;
import com.norretia.video.laikan.util.CopyUtils;
import com.norretia.video.laikan.util.ScreenUtils;

public class MessageDialog2 extends Dialog {

    /**
     * Fields are public and read only inside createDialog, so changing them after it runs does not
     * affect a dialog already built.
     */
    public static class Builder {

        public Context context;
        public Activity activity;
        public CharSequence message;
        public CharSequence title;
        /**
         * Defaults to false and has no setter here, so only a direct field write changes it.
         */
        public boolean canceledOnTouchOutside = false;

        /**
         * Has no setter here. Only a false value changes the message typeface, to normal; true
         * leaves the layout's own style in place.
         */
        public boolean boldMessage = true;
        /**
         * A color resource id, not a color value; 0 or below keeps the layout's text color.
         */
        public int messageColor = 0;
        public boolean trackingEnabled = false;

        /**
         * The one argument fills both context and activity, so the dialog, the ad call and the
         * timer call all use the same Activity.
         */
        public Builder(Activity context) {
            this.context = context;
            this.activity = context;
        }

        public Builder setTitle(CharSequence message) {
            title = message;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTrackingEnabled(boolean enabled) {
            trackingEnabled = enabled;
            return this;
        }

        /**
         * isTwoButton only feeds setCancelable, so false stops the back key from cancelling;
         * create passes true. The dialog is returned unshown, so the caller must still call show.
         */
        public MessageDialog2 createDialog(boolean isTwoButton) {
            final MessageDialog2 dialog = new MessageDialog2(context);
            dialog.setCancelable(isTwoButton);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(R.layout.dialog_message2);

            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
            ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
            LinearLayout home_cz_hu = (LinearLayout) dialog.findViewById(R.id.home_cz_hu);
            FrameLayout home_yue_hubh = dialog.findViewById(R.id.home_yuebuhui3);
            // Lets links inside a spanned message respond to taps.
            tv_msg.setMovementMethod(LinkMovementMethod.getInstance());

            // An empty or null title hides the view entirely rather than leaving a blank line; the
            // message below follows the same rule.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(message)) {
                tv_msg.setText(message);
                tv_msg.setVisibility(View.VISIBLE);
            } else {
                tv_msg.setVisibility(View.GONE);
            }


            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The container becomes visible only when both XCM checks return true; otherwise it is
            // GONE and takes no space in the layout.
            if(XCM.INSTANCE.getIsShow()&&XCM.INSTANCE.isTagApp()){
                home_yue_hubh.setVisibility(View.VISIBLE);
                //布局showbanner
                CkMineFragment.Companion.showAd(activity,home_yue_hubh);
            }else{
                home_yue_hubh.setVisibility(View.GONE);
            }

            if (!boldMessage) {
                tv_msg.setTypeface(null, Typeface.NORMAL);
            }

            // Resource ids are positive, so any id set by the caller passes; the default 0 skips
            // the lookup.
            if (messageColor > 0) {
                tv_msg.setTextColor(ContextCompat.getColor(tv_msg.getContext(), messageColor));
            }

            home_cz_hu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null message just dismisses. The copy takes the message's plain text, so
                    // any spans are dropped.
                    if (message != null) {
                        CopyUtils.copyToClipboard(context, message.toString());
                    }
                    dialog.dismiss();
                }
            });


            if (trackingEnabled) {


                // Registered only when tracking is on. Cancelling a dialog also dismisses it, so
                // the back key and outside taps restart the timer too.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AdUtils.startSplashTimer(activity);
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        AdUtils.cancelSplashTimer();
                    }
                });
            }

            return dialog;
        }

        public MessageDialog2 create() {
            return createDialog(true);
        }
    }

    public MessageDialog2(Context context) {
        this(context, R.style.MessageDialog);
    }


    public MessageDialog2(Context context, int theme) {
        super(context, theme);

        // Repeats the builder's default; createDialog later overwrites it with
        // canceledOnTouchOutside.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is set after super.onCreate, when the window exists; the null check covers a
        // dialog that has none.
        adjustWidth();
    }

    public final void adjustWidth() {
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.89) = 961 pixels. The height
            // keeps the theme's value.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.89);
            lp.width = width;
            window.setAttributes(lp);
        }
    }

}

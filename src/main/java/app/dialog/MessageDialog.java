/*
 * Builds a configurable message dialog whose window spans the full screen width. Options are
 * gathered on the nested Builder through public fields or chained setters. Its create() method
 * inflates a custom or default layout and shows or hides the icon, message, action button,
 * animation, close button and ad container to match those options. It can also pair showing and
 * dismissing with cancelling and restarting a splash timer. The dialog returned by create() or
 * show() must still be shown by the caller.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvonix.base.XCM;
import com.norretia.video.laikan.R;
import com.norretia.video.laikan.ui.mine.CkMineFragment;
import com.norretia.video.laikan.util.ScreenUtils;

import com.blankj.utilcode.util.LogUtils;
import app.drama.util.AdUtils;
import com.bumptech.glide.Glide;

/**
 * 消息弹窗，宽度铺满屏幕
 */

public class MessageDialog extends Dialog {

    /**
     * Uses the same MessageDialog style as the feedback dialog.
     */
    public MessageDialog(Context context) {
        this(context, R.style.MessageDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the theme width with the screen width whenever the dialog is created; a null
        // window leaves it unchanged.
        applyScreenWidth();
    }

    public final void applyScreenWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            window.setAttributes(layoutParams);
        }
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);

        // Default for direct construction; create() overwrites it from the Builder.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public Context context;
        public Activity activity;
        /**
         * Loaded by Glide only when icon is null.
         */
        public CharSequence imageUrl;
        public CharSequence message;
        public CharSequence buttonText;
        public boolean closeButtonVisible = false;
        /**
         * Set through withDismissCallback(); turns on the splash-timer show and dismiss hooks.
         */
        public boolean dismissCallbackEnabled = false;
        public boolean animationVisible = true;
        public View.OnClickListener buttonListener;
        public Drawable icon;
        /**
         * 0 selects the default layout; a custom layout must contain every view id looked up in
         * create(), because those views are used without null checks.
         */
        public int layoutRes = 0;
        public boolean canceledOnTouchOutside = false;

        /**
         * context backs the dialog and the Glide loads; activity goes to the ad loader and the
         * splash timer.
         */
        public Builder(Context context, Activity act) {
            this.context = context;
            this.activity = act;
        }

        /**
         * Chained setter; the hooks it enables are attached only when create() runs.
         */
        public Builder withDismissCallback() {
            this.dismissCallbackEnabled = true;
            return this;
        }


        public Builder setIcon(Drawable drawable) {
            icon = drawable;
            return this;
        }

        /**
         * cancelable governs back-key cancel; every optional view is resolved to visible or gone
         * before the dialog is returned.
         */
        public MessageDialog create(boolean cancelable) {
            final MessageDialog dialog = new MessageDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(layoutRes > 0 ? layoutRes : R.layout.ck_dialog_message);

            ImageView closeButton = dialog.findViewById(R.id.image_close);
            LinearLayout ly_message = dialog.findViewById(R.id.ly_message);
            TextView messageView = dialog.findViewById(R.id.text_msg);

            ImageView imageView = dialog.findViewById(R.id.image_icon);
            TextView buttonView = dialog.findViewById(R.id.button);

            LottieAnimationView ll_lottie = dialog.findViewById(R.id.ll_lottie);
            FrameLayout fl_ad = dialog.findViewById(R.id.fl_ad);
            // icon takes precedence over imageUrl: with both set only the drawable is loaded, and
            // with neither the image view is hidden.
            if (TextUtils.isEmpty(imageUrl) && icon == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if (icon != null) {
                    Glide.with(context).load(icon).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).into(imageView);
                }
            }

            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }

            // The button appears only with a listener; its text changes only when buttonText is
            // non-empty. A click runs only that listener, so the listener must dismiss the dialog
            // if that is wanted.
            if (buttonListener != null) {
                buttonView.setOnClickListener(buttonListener);

                if (!TextUtils.isEmpty(buttonText)) {
                    buttonView.setText(buttonText);
                }
                buttonView.setVisibility(View.VISIBLE);
            } else {
                buttonView.setVisibility(View.GONE);
            }
            ll_lottie.setVisibility(View.VISIBLE);
            // The final visibility follows animationVisible, which defaults to true.
            ll_lottie.setVisibility(animationVisible ? View.VISIBLE : View.GONE);
            // Same rule as the feedback dialog: the ad is loaded only when both XCM flags are
            // true.
            if (XCM.INSTANCE.getIsShow() && XCM.INSTANCE.isTagApp()) {
                fl_ad.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, fl_ad);
            } else {
                fl_ad.setVisibility(View.GONE);
            }

            // Hidden unless closeButtonVisible is set; when shown, a tap just dismisses.
            closeButton.setVisibility(closeButtonVisible ? View.VISIBLE : View.GONE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // Showing the dialog cancels the splash timer, and a dismissal by any route restarts
            // it for the activity, so the timer is paused only while the dialog is on screen.
            if (dismissCallbackEnabled) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LogUtils.d("CkMineFragment-----setOnDismissListener");
                        AdUtils.startSplashTimer(activity);
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        AdUtils.cancelSplashTimer();
                    }
                });
            }
            return dialog;
        }

        /**
         * Cancelable by the back key; this builds the dialog without calling show().
         */
        public MessageDialog show() {
            return create(true);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCloseButtonVisible(boolean visible) {
            this.closeButtonVisible = visible;
            return this;
        }

        /**
         * A null listener makes create() hide the button, whatever text is given.
         */
        public Builder setButton(String buttonText, View.OnClickListener buttonListener) {
            this.buttonText = buttonText;
            this.buttonListener = buttonListener;
            return this;
        }



        public Builder setAnimationVisible(boolean animationVisible) {
            this.animationVisible = animationVisible;
            return this;
        }

    }
}

/*
 * Builds a full-screen-width dialog with a title, a message, one positive button, a Lottie
 * animation view and an ad slot, using the same Builder pattern as ImageLoader. Builder fields are
 * applied to views of the inflated layout in create(), the dialog is returned without being
 * displayed, and onCreate sizes the window once the dialog is created.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvonix.base.XCM;
import com.norretia.video.laikan.R;
import com.norretia.video.laikan.ui.mine.CkMineFragment;
import com.norretia.video.laikan.util.ScreenUtils;

public class LottieDialog extends Dialog {

    public LottieDialog(Context context){
        this(context, R.style.common_dlg_theme);
    }

    public LottieDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Starts non-cancelable on outside touch; create() then applies the Builder's
        // canceledOnTouchOutside.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenWidth();
    }
    /**
     * Sets the window width to the full pixel value from ScreenUtils.getScreenWidth() rather than
     * a fraction of it; with no window nothing changes.
     */
    public final void applyScreenWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
    }

    public static class Builder {
        public Context context;
        public CharSequence titleText;
        public CharSequence messageText;
        public View.OnClickListener positiveListener;
        public CharSequence positiveText;
        /**
         * 0 or any non-positive value inflates main_lottie_dialog; a replacement layout needs
         * every id looked up in create(), or the calls on the missing views throw.
         */
        public int layoutRes = 0;
        public boolean canceledOnTouchOutside = false;
        public Activity activity;
        /**
         * The only way to hide the animation view; it has no setter, so callers assign it
         * directly.
         */
        public boolean lottieVisible = true;
        public Builder(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.titleText = title;
            return this;
        }
        public Builder setMessage(CharSequence message) {
            this.messageText = message;
            return this;
        }
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Builds a cancelable dialog and returns it; displaying it is left to the dialog's show().
         */
        public LottieDialog show() {
            return create(true);
        }

        public LottieDialog create(boolean cancelable) {
            final LottieDialog lottieDialog = new LottieDialog(context);
            lottieDialog.setCancelable(cancelable);
            // With canceledOnTouchOutside true, Dialog also turns cancelable on, so create(false)
            // stays fully non-cancelable only while that field is false.
            lottieDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            lottieDialog.setContentView(layoutRes > 0 ? layoutRes : R.layout.main_lottie_dialog);
            LinearLayout iconButtonLayout = lottieDialog.findViewById(R.id.layout_icon_button);
            TextView titleTextView = lottieDialog.findViewById(R.id.dialog_message);
            TextView messageTextView = lottieDialog.findViewById(R.id.dialog_title_header);
            TextView buttonPositiveTextView = lottieDialog.findViewById(R.id.button_positive);
            LottieAnimationView lottieButton = lottieDialog.findViewById(R.id.lottie_button);
            FrameLayout adContainer = lottieDialog.findViewById(R.id.ad_container);
            // Title and message each collapse when null or empty, so either can be omitted without
            // leaving blank space.
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(messageText)) {
                messageTextView.setText(messageText);
                messageTextView.setVisibility(View.VISIBLE);

            } else {
                messageTextView.setVisibility(View.GONE);
            }
            // The button shows only when a listener is set; empty text keeps the layout's label.
            if (positiveListener != null) {
                buttonPositiveTextView.setOnClickListener(positiveListener);
                if (!TextUtils.isEmpty(positiveText)) {
                    buttonPositiveTextView.setText(positiveText);
                }
                buttonPositiveTextView.setVisibility(View.VISIBLE);
            } else {
                buttonPositiveTextView.setVisibility(View.GONE);
            }
            lottieButton.setVisibility(View.VISIBLE);
            // The final visibility comes from lottieVisible, which defaults to true.
            lottieButton.setVisibility(lottieVisible?View.VISIBLE:View.GONE);

            // The ad slot is revealed and filled only when both XCM flags are true, using the
            // Builder's activity.
            if (XCM.INSTANCE.getIsShow() && XCM.INSTANCE.isTagApp()) {
                adContainer.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, adContainer);
            } else {
                adContainer.setVisibility(View.GONE);
            }
            return lottieDialog;
        }
    }

}

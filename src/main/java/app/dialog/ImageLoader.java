/*
 * Builds and sizes a themed modal dialog from a mutable Builder whose public fields and setters
 * hold its options. Builder.build inflates either a caller-supplied layout or the default one,
 * looks up a fixed set of view ids, and then shows, hides, fills and wires each view from those
 * fields, returning the dialog without displaying it. When the dialog is created, onCreate narrows
 * its window to a fraction of the screen width. An ad slot and optional show/dismiss hooks use the
 * activity passed to the Builder.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import app.drama.util.AdUtils;

import com.dorvonix.base.XCM;
import com.norretia.video.laikan.R;
import com.norretia.video.laikan.ui.mine.CkMineFragment;
import com.norretia.video.laikan.util.ScreenUtils;

public class ImageLoader extends Dialog {

    public ImageLoader(Context context) {
        this(context, R.style.common_dlg_theme);
    }

    public ImageLoader(Context context, int themeResId) {
        super(context, themeResId);
        // Touch-outside cancelling starts off here; build() then sets it again from the Builder's
        // canceledOnTouchOutside field.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on each creation of the dialog, so the width from
        // applyScreenWidth is set before the dialog first appears.
        applyScreenWidth();
    }

    /**
     * Sets the window width to 89% of the screen width, truncated to whole pixels: a 1080 px wide
     * screen gives 961.2, so 961. Height and other window attributes are left as they are, and
     * with no window the method does nothing.
     */
    public final void applyScreenWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.89);
        window.setAttributes(params);
    }

    /**
     * Collects options before build(); fields without setters, such as iconUrl, iconDrawable,
     * headerText, footerText, linkText, layoutRes and showListeners, are assigned directly. Values
     * are read only while build() runs, so changing a field afterwards does not alter a dialog
     * already built.
     */
    public static class Builder {

        public Context context;
        public CharSequence titleText;
        public CharSequence iconUrl;
        /**
         * Background for the icon-button row, independent of the icon image.
         */
        public Drawable iconDrawable;
        /**
         * Drawable loaded into the icon view; when non-null it is used instead of iconUrl.
         */
        public Drawable iconBitmap;
        public CharSequence messageText;
        public boolean closeButtonVisible = false;
        public View.OnClickListener confirmListener;
        public CharSequence confirmText;
        public View.OnClickListener cancelListener;
        public CharSequence cancelText;
        /**
         * Layout resource to inflate; 0 or any non-positive value selects main_custom_dlg. A
         * custom layout must contain every view id that build() looks up, or the unchecked calls
         * on those views fail with a NullPointerException.
         */
        public int layoutRes = 0;
        public boolean canceledOnTouchOutside = false;
        public boolean messageBold = true;
        /**
         * Null keeps the layout's gravity; it is applied only when the plain message is the text
         * shown.
         */
        public Integer messageGravity;
        /**
         * Color resource id rather than a color value; 0 keeps the layout's color.
         */
        public int messageColor = 0;
        public Activity activity;
        /**
         * When true, build() adds listeners that cancel the splash timer on show and restart it on
         * dismiss.
         */
        public boolean showListeners = false;

        public CharSequence headerText;
        public CharSequence footerText;
        public CharSequence positiveText;
        public View.OnClickListener positiveListener;
        public CharSequence linkText;
        public View.OnClickListener linkClickListener;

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

        public Builder setMessageWithGravity(CharSequence message, int gravity) {
            this.messageText = message;
            this.messageGravity = gravity;
            return this;
        }


        public Builder setCloseButtonVisible(boolean visible) {
            this.closeButtonVisible = visible;
            return this;
        }

        public Builder setConfirmButton(String text, View.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Builds a cancelable dialog and returns it without displaying it; the returned dialog's
         * own show() puts it on screen.
         */
        public ImageLoader show() {
            return build(true);
        }

        public ImageLoader build(boolean cancelable) {
            final ImageLoader imageLoader = new ImageLoader(context);
            // Order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so
            // build(false) with canceledOnTouchOutside true still yields a cancelable dialog.
            imageLoader.setCancelable(cancelable);
            imageLoader.setCanceledOnTouchOutside(canceledOnTouchOutside);
            imageLoader.setContentView(layoutRes > 0 ? layoutRes : R.layout.main_custom_dlg);
            // 初始化 UI 组件
            TextView titleTextView = imageLoader.findViewById(R.id.dialog_title);
            TextView messageTextView = imageLoader.findViewById(R.id.dialog_message);
            TextView confirmTextView = imageLoader.findViewById(R.id.button_confirm);
            TextView cancelTextView = imageLoader.findViewById(R.id.button_cancel);

            View icContainer = imageLoader.findViewById(R.id.icon_container);
            ImageView imageView = imageLoader.findViewById(R.id.icon);

            LinearLayout iconButtonLayout = imageLoader.findViewById(R.id.layout_icon_button);

            TextView privatePositiveButton = imageLoader.findViewById(R.id.button_positive);
            RelativeLayout privateTextLayout = imageLoader.findViewById(R.id.text_layout);

            TextView privateHeaderTitle = imageLoader.findViewById(R.id.dialog_title_header);
            ImageView primaryCloseButton = imageLoader.findViewById(R.id.img_close);

            TextView linkTextView = imageLoader.findViewById(R.id.button_link);

            LinearLayout privateBottomLayout = imageLoader.findViewById(R.id.private_bottom_layout);
            TextView privateFooterTitle = imageLoader.findViewById(R.id.dialog_title_footer);

            FrameLayout adContainer = imageLoader.findViewById(R.id.ad_container);

            // Lets clickable spans in the message text respond to taps.
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // 处理图片加载
            if (TextUtils.isEmpty(iconUrl) && iconBitmap == null) {
                icContainer.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                icContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                if (iconBitmap != null) {
                    Glide.with(context).load(iconBitmap).into(imageView);
                } else {
                    Glide.with(context).load(iconUrl).into(imageView);
                }
            }

            // A null iconDrawable leaves the layout's own background on the row.
            if (iconDrawable != null) {
                iconButtonLayout.setBackground(iconDrawable);
            }

            // The title is independent of the header/footer/message choice below and collapses
            // when null or empty.
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }

            // Header, footer and message are shown exclusively, in that order of priority
            if (!TextUtils.isEmpty(headerText)) {
                privateHeaderTitle.setText(headerText);
                privateTextLayout.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.GONE);
                privateBottomLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(footerText)) {
                privateFooterTitle.setText(footerText);
                privateTextLayout.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                privateBottomLayout.setVisibility(View.VISIBLE);
            } else {
                privateTextLayout.setVisibility(View.GONE);

                privateBottomLayout.setVisibility(View.GONE);

                // Gravity is set only in this branch, so header or footer text never gets
                // messageGravity; for example headerText "A" with messageText "B" shows "A" and
                // hides the message view.
                if (!TextUtils.isEmpty(messageText)) {
                    messageTextView.setText(messageText);
                    messageTextView.setVisibility(View.VISIBLE);
                    if (messageGravity != null) {
                        messageTextView.setGravity(messageGravity);
                    }
                } else {
                    messageTextView.setVisibility(View.GONE);
                }
            }

            // 设置消息样式
            if (!messageBold) {
                // Switches the message to a normal typeface style; with messageBold true the
                // layout's own style is kept.
                messageTextView.setTypeface(null, Typeface.NORMAL);
            }
            // The positive check doubles as the unset test because 0 is the default; the id is
            // resolved against the message view's context.
            if (messageColor > 0) {
                messageTextView.setTextColor(ContextCompat.getColor(messageTextView.getContext(), messageColor));
            }
            // Both flags must be true to reveal the ad container and pass it to
            // CkMineFragment.Companion.showAd with the Builder's activity; otherwise the slot
            // stays collapsed.
            if (XCM.INSTANCE.getIsShow() && XCM.INSTANCE.isTagApp()) {
                adContainer.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, adContainer);
            } else {
                adContainer.setVisibility(View.GONE);
            }


            // 处理按钮事件
            if (confirmListener != null) {
                confirmTextView.setOnClickListener(confirmListener);
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmTextView.setText(confirmText);
                }
                confirmTextView.setVisibility(View.VISIBLE);
            } else {
                confirmTextView.setVisibility(View.GONE);
            }

            if (cancelListener != null) {
                cancelTextView.setOnClickListener(cancelListener);
                if (!TextUtils.isEmpty(cancelText)) {
                    cancelTextView.setText(cancelText);
                }
                cancelTextView.setVisibility(View.VISIBLE);
            } else {
                cancelTextView.setVisibility(View.GONE);
            }

            // A positive listener switches the bottom area: button_layout shows and
            // icon_button_title hides. Without one the reverse holds and the link view keeps the
            // layout's visibility.
            if (positiveListener != null) {
                privatePositiveButton.setOnClickListener(positiveListener);
                if (!TextUtils.isEmpty(positiveText)) {
                    privatePositiveButton.setText(positiveText);
                }
                imageLoader.findViewById(R.id.button_layout).setVisibility(View.VISIBLE);
                imageLoader.findViewById(R.id.icon_button_title).setVisibility(View.GONE);
                privatePositiveButton.setVisibility(View.VISIBLE);
                // The link is hidden first and shown again only for non-empty linkText, which is
                // then wired to linkClickListener, possibly null.
                linkTextView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(linkText)) {
                    linkTextView.setText(linkText);
                    linkTextView.setVisibility(View.VISIBLE);
                    linkTextView.setOnClickListener(linkClickListener);
                }
            } else {
                imageLoader.findViewById(R.id.button_layout).setVisibility(View.GONE);
                imageLoader.findViewById(R.id.icon_button_title).setVisibility(View.VISIBLE);
                privatePositiveButton.setVisibility(View.GONE);
            }
            // 设置关闭按钮的事件
            primaryCloseButton.setVisibility(closeButtonVisible ? View.VISIBLE : View.GONE);
            // The close icon is always wired to dismiss, but it can only be tapped when
            // closeButtonVisible made it visible.
            primaryCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageLoader.dismiss();
                }
            });


            // Without showListeners no show or dismiss listener is set here; a listener set on the
            // dialog later replaces the one set below.
            if (showListeners) {
                imageLoader.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Restarts the splash timer for the Builder's activity on every dismissal,
                        // including cancels and the close icon.
                        AdUtils.startSplashTimer(activity);
                    }
                });
                imageLoader.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Cancels the splash timer when the dialog appears, paired with the
                        // restart in onDismiss above.
                        AdUtils.cancelSplashTimer();
                    }
                });
            }

            return imageLoader;
        }
    }

}

/*
 * Builds a feedback-entry dialog whose window is 89% of the screen width. The nested Builder
 * collects options as public fields. Its create() method inflates the layout and wires a
 * TextWatcher that updates a character counter and trims input back to maxLength. It also fills or
 * hides an ad container and hooks up the close and confirm buttons. Each field is read only once,
 * inside create(), so fields must be set before it runs; the dialog it returns is not yet shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvonix.base.XCM;
import com.norretia.video.laikan.R;
import com.norretia.video.laikan.ui.mine.CkMineFragment;
import com.norretia.video.laikan.util.ScreenUtils;

public class FeedbackDialog extends Dialog {
    /**
     * Delegates with the MessageDialog style; the two-argument constructor turns off outside-touch
     * cancel, which create() then resets from the Builder.
     */
    public FeedbackDialog(Context context) {
        this(context, R.style.MessageDialog);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is applied when the dialog is created, so it takes effect before the first layout;
        // a null window leaves the theme's width unchanged.
        applyScreenWidth();

    }
    public final void applyScreenWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The cast truncates: a 1080 px wide screen gives (int)(1080*0.89) = (int)961.2 = 961
            // px.
            layoutParams.width = (int)(ScreenUtils.getScreenWidth()*0.89);
            window.setAttributes(layoutParams);
        }
    }
    public FeedbackDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }
    public static class Builder {
        public Context context;
        public Activity activity;
        public CharSequence inputText;
        /**
         * Enforced by the TextWatcher and shown as the counter's denominator.
         */
        public int maxLength = 50; // 最大长度
        /**
         * Length seen by the latest afterTextChanged, taken before any trimming.
         */
        public int currentLength; // 当前长度
        public boolean canceledOnTouchOutside = false;
        public boolean bold=true;
        /**
         * Color resource id; 0 or any negative value keeps the layout's text color.
         */
        public int textColor=0;
        /**
         * The activity serves both as the dialog's context and as the host passed to the ad
         * loader.
         */
        public Builder(Activity act) {
            this.context = act;
            this.activity = act;
        }
        /**
         * Builds a cancelable dialog but does not display it; the caller still calls show() on the
         * result.
         */
        public FeedbackDialog show() {
            return create(true);
        }
        /**
         * cancelable governs back-key cancel, while outside-touch cancel comes from
         * canceledOnTouchOutside.
         */
        public FeedbackDialog create(boolean cancelable) {
            final FeedbackDialog dialog = new FeedbackDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(R.layout.ck_dialog_feedback);

            TextView ck_tv_1 = dialog.findViewById(R.id.text_msg);
            EditText ck_et_2 = dialog.findViewById(R.id.ck_et_2);
            TextView ck_tv_2 = dialog.findViewById(R.id.ck_tv_2);

            ImageView ck_iv_close = dialog.findViewById(R.id.image_close);
            TextView ck_tv_confirm = dialog.findViewById(R.id.ck_tv_confirm);
            FrameLayout ck_iv_ad = dialog.findViewById(R.id.fl_ad);
            // LinkMovementMethod lets link spans in the text react to taps.
            ck_et_2.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置 EditText 内容变化监听器
            ck_et_2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 当 EditText 内容变化时,记录当前输入内容
                    inputText=s;
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // The counter is written before trimming, so an over-long paste first shows,
                    // say, 53/50; the edits below re-enter this watcher and refresh it to 50/50.
                    currentLength = s.length();
                    ck_tv_2.setText(currentLength + "/" + maxLength);
                    // 获取光标位置
                    int selectionStart = ck_et_2.getSelectionStart();
                    int selectionEnd = ck_et_2.getSelectionEnd();
                    // 当输入内容超过最大长度限制时
                    if (inputText.length() > maxLength) {
                        // 删除光标前超出的字符
                        int excess = inputText.length() - maxLength;
                        // With maxLength 50 and 53 characters, excess is 3: cursor at the end (53)
                        // gives deleteEnd 53 and deletes 50..53; cursor at 2 gives deleteEnd
                        // max(2,3)=3 and deletes 0..3, so the max keeps the start index from going
                        // negative.
                        int deleteEnd = Math.max(selectionEnd, excess);
                        int selectionStart1 = deleteEnd - excess;
                        s.delete(selectionStart1, deleteEnd);
                        // setText leaves the cursor at the start, so it is moved to the end next;
                        // the watcher fires again but finds the length within the limit.
                        ck_et_2.setText(s.toString());
                        int length = s.length();
                        ck_et_2.setSelection(length);
                    }
                }
            });
            // The ad container is shown and filled only when both XCM flags are true; otherwise it
            // is removed from the layout.
            if(XCM.INSTANCE.getIsShow() && XCM.INSTANCE.isTagApp()){
                ck_iv_ad.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity,ck_iv_ad);
            }else {
                ck_iv_ad.setVisibility(View.GONE);
            }

            // Only the non-bold case changes anything; with bold true the layout's typeface stays.
            if (!bold){
                ck_et_2.setTypeface(null, Typeface.NORMAL); // 设置为常规文本样式
            }

            if (textColor>0){
                int color = ContextCompat.getColor(ck_et_2.getContext(), textColor);
                ck_et_2.setTextColor(color);
            }
            ck_iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Blank input keeps the dialog open with a warning toast; any non-empty text, even
            // only spaces, closes it after a confirmation toast.
            ck_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断文本是否为空
                    if (!TextUtils.isEmpty(ck_et_2.getText().toString())) {
                        // 文本不为空，弹出已提交的提示
                        ToastUtils.showShort("您的建议已提交");
                        dialog.dismiss();
                    } else {
                        // 文本为空，弹窗提示不可为空
                        ToastUtils.showShort("建议不可为空");
                    }
                }
            });
            return dialog;
        }
    }
}

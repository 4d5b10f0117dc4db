/*
 * Shows a full-width dialog that outside touches cannot close, whose single image button posts a
 * RefreshUserEvent on the default EventBus and then dismisses the dialog. Layout, touch behaviour
 * and width are all set in onCreate, so they apply once the dialog is first created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norretia.video.laikan.R;
import com.norretia.video.laikan.bean.RefreshUserEvent;

import org.greenrobot.eventbus.EventBus;

public class RefreshUserDialog extends Dialog {
    public RefreshUserDialog(@NonNull Context context) {
        this(context, R.style.refresh_dlg_theme);
    }

    public RefreshUserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Any subscriber to RefreshUserEvent on the default EventBus receives this event, and the
     * dialog closes afterwards.
     */
    private void onConfirmClicked(View view) {
        EventBus.getDefault().post(new RefreshUserEvent());
        dismiss(); // 关闭 Dialog
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_refresh_user_dlg);
        // Only outside touches are blocked; the back key can still cancel, because setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        applyScreenWidth();
        ImageView button = findViewById(R.id.mine_refresh_user_button);
        button.setOnClickListener(view -> {
            onConfirmClicked(view);
        });
    }

    public final void applyScreenWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT stretches the window to its parent's width instead of a measured pixel
        // count.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

}

package io.github.ChinaVolvocars.common.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the dialog library's message-dialog builder, over a plain AlertDialog. A button
 * tap goes to its listener, which decides whether to dismiss.
 */
public class Builders {
    private final Context context;
    private String message;
    private boolean cancelOutside = true;
    private String negativeText;
    private String positiveText;
    private DialogxOnClickListener negativeListener;
    private DialogxOnClickListener positiveListener;

    private Builders(Context context) {
        this.context = context;
    }

    public static Builders x(Context context) {
        return new Builders(context);
    }

    public Builders withMessage(String message) {
        this.message = message;
        return this;
    }

    public Builders setCanceledOutsideClick(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public Builders withNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public Builders withNegativeListener(DialogxOnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public Builders withPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public Builders withPositiveListener(DialogxOnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public Dialog build() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setOnShowListener(shown -> {
            bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
            bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
        });
        return dialog;
    }

    private static void bind(AlertDialog dialog, int which, DialogxOnClickListener listener) {
        if (listener != null) dialog.getButton(which).setOnClickListener(v -> listener.onClick(v, dialog));
    }
}

/*
 * EditText that keeps the caret at the end of its text. Whenever the selection collapses to a
 * single point, it is moved to the text length, while range selections are left as they are.
 */
package com.norretia.video.laikan.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 无选中文本时将光标移到末尾
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed selection is moved; for example, tapping at position 3 in "hello" puts
        // the caret at 5. A range such as 1–4 stays, so text can still be selected.
        if (selStart == selEnd) {
            // requireNonNull throws a NullPointerException if getText() returns null.
            setSelection(Objects.requireNonNull(getText()).length());
        }
    }
}

/*
 * A clickable text span whose color, underline and click action come from its public fields.
 * updateDrawState styles the text, and onClick passes the tap to clickListener only when one is
 * set.
 */
package app.util.device;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableLinkSpan extends ClickableSpan {

    public int color;

    public boolean underlined;

    public View.OnClickListener clickListener;

    @Override
    public void onClick(@NonNull View widget) {

        if (clickListener != null) {

            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }
}

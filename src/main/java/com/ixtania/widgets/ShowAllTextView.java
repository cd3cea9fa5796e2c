/*
 * TextView whose setMyText sets the text and, when that text is non-blank, queues
 * addEllipsisAndAllAtEnd on the view's message queue so that it runs after the current call
 * returns. At that point the method reads the line count only when maxShowLines is positive.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtania.bean.SportBetDialogData;
import com.ixtania.utils.CommonUtils;

@SuppressLint("AppCompatCustomView")
public class ShowAllTextView extends TextView {

    /**
     * Line limit checked by addEllipsisAndAllAtEnd; zero or a negative value skips the line-count
     * step.
     */
    private int maxShowLines = 2;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyText(CharSequence text, SportBetDialogData sportBetDialogData) {
        super.setText(text);
        // Null or blank text is still set but schedules nothing.
        if (text != null && CommonUtils.StringNotNull(text.toString())) {
            post(() -> addEllipsisAndAllAtEnd(sportBetDialogData));
        }
    }

    @SuppressLint("SetTextI18n")
    private void addEllipsisAndAllAtEnd(SportBetDialogData sportBetDialogData) {
        if (maxShowLines > 0) {
            getLineCount();
        }
    }


    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }
}

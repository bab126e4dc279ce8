/*
 * Draws a six-box password field over a numeric EditText. A length filter caps input at six
 * digits, and the cursor and background are hidden. onDraw replaces the text with an outer border,
 * five dividers and one filled dot per typed character. The digits themselves are never painted.
 */
package com.elvatra.student.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password entry: six boxes, one dot per typed digit. The text itself is never drawn; it is
 * read with getText() like any EditText.
 */
@SuppressLint("AppCompatCustomView")
public class PasswordInputView extends EditText {
    /**
     * Used three ways: the input cap, the number of boxes, and how many dots can appear.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Opens a numeric keyboard and marks the field as a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The stroke width is one density-independent pixel.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The border is inset by half its stroke so the outer edge is not clipped at the view
        // bounds.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRect(rect, borderPaint);
        // For example, a width of 600 gives boxes 100 wide, with dividers at 100, 200, 300, 400
        // and 500.
        float boxWidth = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        // With boxes 100 wide and a height of 80, the radius is 80 / 8 = 10.
        float radius = Math.min(boxWidth, height) / 8;
        // Dot i is centred in box i, so the third dot (i = 2) sits at x = 250. The filter keeps
        // length() at six or below, so every dot stays inside a box.
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2f, radius, dotPaint);
        }
    }
}

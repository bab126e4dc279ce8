/*
 * Lays out children left to right and starts a new row when the next child, margins included,
 * would pass the right edge. add() inflates the layout set by setRadioButton, tags the button and
 * registers this view as its listener. Checking a button added this way unchecks every other
 * CompoundButton child and then notifies the OnCheckedChanged listener. onMeasure and onLayout
 * apply the same wrapping rule, so the measured height matches where children are placed. The
 * MarginLayoutParams overrides let child margins count toward the spacing.
 */
package com.elvatra.student.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Wrapping row of single-choice buttons (hot words, search history). Each button is inflated
 * from the layout given to setRadioButton, whose root is a CompoundButton (its margins space the
 * buttons); rows wrap when the width is used up. Checking one button unchecks the others and
 * reports it.
 */
public class WrapRadioButton extends ViewGroup implements CompoundButton.OnCheckedChangeListener {
    /**
     * Stays 0 until setRadioButton is called, and add() inflates it, so setRadioButton must come
     * first.
     */
    private int layoutRes;
    private OnCheckedChanged onCheckedChanged;

    public WrapRadioButton(Context context) {
        this(context, null);
    }

    public WrapRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the layout every later add() inflates.
     */
    public void setRadioButton(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Appends a button showing title; tag is kept on the button (getTag()).
     */
    public void add(String title, int tag) {
        // Inflating with this as parent but not attached makes the root's margin attributes go
        // through generateLayoutParams(AttributeSet), so they survive until addView.
        CompoundButton button = (CompoundButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        button.setText(title);
        // The int is stored boxed as an Integer, which is what getTag() returns.
        button.setTag(tag);
        button.setOnCheckedChangeListener(this);
        addView(button);
    }

    public void setOnCheckedChanged(OnCheckedChanged onCheckedChanged) {
        this.onCheckedChanged = onCheckedChanged;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks caused by the loop below also arrive here and return at once, so they neither
        // recurse nor notify.
        if (!isChecked) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != buttonView && child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(false);
            }
        }
        if (onCheckedChanged != null) {
            onCheckedChanged.onCheckedChanged(buttonView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The width left for children inside the padding; it is the wrap limit.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        boolean wraps = widthMode != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 means a child wider than the limit sits alone on its row, with no
            // empty row before it. For example, with a limit of 300 and three children 120 wide:
            // the third would bring the row to 360, so the first row's height is added and the
            // third child starts row two. usedWidth ends at 240.
            if (lineWidth > 0 && wraps && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added after the loop; with no visible children the height is just the
        // padding.
        height += lineHeight;
        // An EXACTLY width is kept; otherwise the widest row plus padding is used.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to this view, so the right edge is measured from 0 rather
        // than from l.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same test as in onMeasure: x beyond the left padding means the row
            // already holds a child.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Each child is placed inside its margin box, offset by its left and top margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML-inflated children get margin-aware params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting plain LayoutParams makes addView convert them through generateLayoutParams(p),
        // so the MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Reports the button the user has just checked.
     */
    public interface OnCheckedChanged {
        /**
         * Receives the button that was just checked; its tag holds the int passed to add().
         */
        void onCheckedChanged(CompoundButton view);
    }
}

/*
 * An image item that shows one of seven drawables, chosen by an index set through setData. Its
 * height is set by setItemHeight and forced in onMeasure, while its width follows the parent as
 * usual. Both init and setItemSelected have empty bodies.
 */
package com.symeren.tesadkcln.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.symeren.tesadkcln.R;

/**
 * CustomView，时间选择控件的Item类
 */

public class TimeChooseItemView extends AppCompatImageView {

    public TimeChooseItemView(Context context) {
        super(context);
        init();
    }

    public TimeChooseItemView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public TimeChooseItemView(Context context, AttributeSet attr, int defaultStyleID) {
        super(context, attr, defaultStyleID);
        init();
    }

    /**
     * This is the index last passed to setData, and getData returns it unchanged even when it has
     * no matching drawable.
     */
    private int mNumber;

    public int getData() {
        return mNumber;
    }

    public void setData(int number) {
        this.mNumber = number;
        this.setImageResource(getResId(mNumber));
    }

    private void init() {

    }

    protected void setItemSelected(boolean selected) {

    }

    /**
     * Starts at 0, so until setItemHeight is called the view measures to zero height.
     */
    private int mHeight;

    protected void setItemHeight(int height) {
        this.mHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is replaced by an EXACTLY spec of mHeight; for example,
        // after setItemHeight(120) the item is 120 px tall whatever the layout asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Index 0 maps to wenzi_1 through index 6 to wenzi_7, so the drawable number is the index plus
     * one, and any other index yields -1.
     */
    private int getResId(final int number) {
        switch (number) {
            case 0:
                return R.drawable.wenzi_1;
            case 1:
                return R.drawable.wenzi_2;
            case 2:
                return R.drawable.wenzi_3;
            case 3:
                return R.drawable.wenzi_4;
            case 4:
                return R.drawable.wenzi_5;
            case 5:
                return R.drawable.wenzi_6;
            case 6:
                return R.drawable.wenzi_7;

            default:
                return -1;
        }
    }

}

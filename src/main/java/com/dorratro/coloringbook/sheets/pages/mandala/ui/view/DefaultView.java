/*
 * A CardView that carries an int position, written by setAt and read by getPosition, so code
 * holding the card can read back the index it stored.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.Nullable;

public class DefaultView extends CardView {

    public int position;

    public DefaultView(Context context) {
        super(context);
    }

    public DefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAt(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

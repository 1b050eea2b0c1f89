/*
 * Lays out a palette's colour items as a centred honeycomb of rows that alternate between a full
 * row and a row one item shorter. onMeasure copies columnCount into columns, derives the exact
 * height from the row pattern, and then calls rebuild, which recreates the row and item views only
 * when the palette or the column count has changed. itemViews keeps the item views in palette
 * order; the selection methods walk that list and then report to the OnItemSelectedListener. The
 * palette must be set before the first measure pass.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaletteWithItems;

public class PaletteLayout extends FrameLayout {
    public OnItemSelectedListener listener;
    public PaletteWithItems palette;
    public LinearLayout rowsContainer;
    public long paletteGroupId;
    public int itemSize;
    public List<PaletteItemView> itemViews = new ArrayList<>();
    public int columns;
    public int columnCount;
    public int lastColumns;
    public boolean layoutValid = false;
    public boolean longTapping = false;

    public PaletteLayout(Context context) {
        super(context);
        initialize(context);
    }

    public PaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PaletteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    // Rows alternate between a full row and a row with one item less.
    public final int computeHeight(final int width) {
        int height = 0;
        PaletteItem[] items = palette.items.toArray(new PaletteItem[0]);
        if (items == null) {
            return height;
        }

        int offset = 0;
        for (int count = 0; count < items.length; ) {
            int mod = offset % 2;
            if (mod == 0) {
                count += width;
            } else if (mod == 1) {
                count += (width - 1);
            }
            offset ++;
        }
        height = offset * itemSize;
        return height;
    }

    /**
     * Walks the same full/short row pattern as rebuild to find the row that holds the item at
     * index. The result is that row's top in pixels. For example, with 6 columns, index 6 is the
     * first item of row 1, so the method returns itemSize.
     */
    public int getRowTop(int index) {
        int top = 0;
        int row = 0, col = 0;
        for (int i = 0; i < index; i ++) {
            col ++;
            int mod = row % 2;
            if (mod == 0) {
                if (col == columns) {
                    col = 0;
                    row ++;
                }
            } else {
                if (col == (columns - 1)) {
                    col = 0;
                    row ++;
                }
            }
        }
        top = row * itemSize;
        return top;
    }

    public final PaletteItemView createItemView(PaletteItem item) {
        // Each new view is appended to itemViews, so the list order follows the palette order.
        // findItemIndex relies on that order to turn a view's position into an item index.
        PaletteItemView itemView = new PaletteItemView(this, item);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        layoutParams.gravity = Gravity.CENTER;
        itemView.setLayoutParams(layoutParams);

        itemViews.add(itemView);
        return itemView;
    }

    public void rebuild() {
        // The early exit keeps repeated measure passes from recreating every view. setPalette and
        // getItemOffset clear layoutValid to force a rebuild.
        if (layoutValid) {
            if (columns == lastColumns) {
                return;
            }
        }

        PaletteItem[] items = palette.items.toArray(new PaletteItem[0]);
        if (items == null) {
            return;
        }
        layoutValid = true;
        lastColumns = columns;
        itemViews.clear();
        rowsContainer.removeAllViews();
        removeAllViews();

        int size;
        // row starts at 1, so odd rows hold columns items and even rows hold columns - 1. This
        // matches computeHeight and getRowTop, which count rows from 0.
        int count = 0, row = 1;
        LinearLayout itemsContainer = createRowLayout();
        for (PaletteItem item : items) {
            itemsContainer.addView(createItemView(item));
            count ++;
            int mod = (row % 2);
            int div = columns;
            if (mod == 0) {
                div = (columns - 1);
            }

            if (count == div) {
                rowsContainer.addView(itemsContainer);
                itemsContainer = createRowLayout();
                count = 0;
                row ++;
            }
        }

        // The last partial row is padded with spacers up to its row's width, so its items line up
        // with the cells of full rows instead of being centred on their own. With 6 columns and 14
        // items, the rows hold 6 and 5 items, then 3 items plus 3 spacers.
        if (count > 0) {
            int mod = row % 2;
            while (true) {
                size = columns;
                if (mod == 0) {
                    size = size - 1;
                }
                if (count < size) {
                    itemsContainer.addView(createSpacerView());
                    count++;
                } else {
                    break;
                }
            }
            rowsContainer.addView(itemsContainer);
        }
        addView(rowsContainer);
    }

    public final LinearLayout createRowLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    public final View createSpacerView() {
        View spacer = new View(getContext());
        // A spacer has the same itemSize square as an item, so it takes up exactly one cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        spacer.setLayoutParams(layoutParams);
        return spacer;
    }

    public long getPaletteGroupId() {
        return paletteGroupId;
    }

    public boolean isLongTapping() {
        return longTapping;
    }

    public void selectItem(PaletteItem item) {
        longTapping = false;
        refreshSelection(item);
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void highlightItem(PaletteItem item) {
        updateSelection(item);
        if (listener != null) {
            listener.onItemHighlighted(item);
        }
    }

    public void longSelectItem(PaletteItem item) {
        longTapping = false;
        refreshSelection(item);
        if (listener != null) {
            listener.onItemLongSelected(item);
        }
    }

    /**
     * Forces a full rebuild before looking up the item, so the index matches the current views. It
     * then returns the top of the row that holds index + 1, the slot just after the item.
     */
    public int getItemOffset(PaletteItem item) {
        layoutValid = false;
        rebuild();
        int index = findItemIndex(item);
        return getRowTop(index + 1);
    }

    /**
     * Asks every view through selectTapItem, not just until the first match. The result is the
     * position of the last view that returned true, or 0 when none did.
     */
    public int findItemIndex(PaletteItem item) {
        int count = 0;
        int index = 0;
        List<PaletteItemView> itemViews = this.itemViews;
        for (PaletteItemView itemView : itemViews) {
            if (itemView.selectTapItem(item)) {
                index = count;
                itemView.setPaletteItem(item);
            }
            count ++;
        }
        return index;
    }

    /**
     * longTapping ends up true if any item view's component reports a long-tap selection after
     * selectItem. A null item leaves all state untouched.
     */
    public void updateSelection(PaletteItem item) {
        if (item == null) {
            return;
        }
        longTapping = false;
        List<PaletteItemView> itemViews = this.itemViews;
        for (PaletteItemView itemView : itemViews) {
            itemView.selectItem(item);
            if (itemView.itemComponent.getLongTapSelection()) {
                longTapping = true;
            }
        }
    }

    public void refreshSelection(PaletteItem item) {
        if (item == null) {
            return;
        }
        longTapping = false;
        List<PaletteItemView> itemViews = this.itemViews;
        for (PaletteItemView itemView : itemViews) {
            itemView.selectTapItem(item);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // The height comes from columnCount before rebuild runs. It is forced with EXACTLY, so the
        // parent cannot stretch or shrink the rows.
        columns = columnCount;
        height = computeHeight(columns);
        rebuild();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void initialize(Context context) {
        // columnCount grows in steps of 6 for as long as that many items fit in 80% of the screen
        // width. For example, with an 864 px width and a 96 px item, 6 columns fit (576) and 12 do
        // not (1152), so the count stays at 6. If even 6 do not fit, 6 is kept and itemSize
        // shrinks to width / 6. For example, a 160 px item becomes 144 px.
        int candidateColumns = 6;
        columnCount = 6;
        int count = 1;
        rowsContainer = new LinearLayout(context);
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        rowsContainer.setGravity(Gravity.CENTER);
        paletteGroupId = -1;
        itemSize = context.getResources().getDimensionPixelSize(R.dimen.ui_color_item);

        // 20% of the screen width is left free
        float containerWidth = context.getResources().getDisplayMetrics().widthPixels;
        float totalWidth = containerWidth - 0.2F * containerWidth;
        while (count == 1) {
            if (totalWidth >= (itemSize * candidateColumns)) {
                columnCount = candidateColumns;
                candidateColumns = candidateColumns + 6;
            } else {
                count = 0;
            }
        }
        int parentWidth = (int) (totalWidth / columnCount);
        if (itemSize > parentWidth) {
            itemSize = parentWidth;
        }

        paletteGroupId = -1;
    }

    public void setLongTapping(boolean longTapping) {
        this.longTapping = longTapping;
    }

    public void setMaxColumnCount(int columns) {
        // The comparison runs before clamping. Values below 2 are raised to 2, so the shorter rows
        // still hold at least one item.
        if (columnCount == columns) {
            return;
        }
        columnCount = Math.max(columns, 2);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setPalette(PaletteWithItems palette) {
        // The palette is dereferenced here, so it must not be null. Clearing layoutValid makes the
        // next measure pass rebuild all rows for the new items.
        this.palette = palette;
        layoutValid = false;
        requestLayout();
        if (palette.palette != null) {
            paletteGroupId = palette.palette.groupId;
        }
    }

    public interface OnItemSelectedListener {
        void onItemHighlighted(PaletteItem item);
        void onItemSelected(PaletteItem item);
        void onItemLongSelected(PaletteItem item);
    }
}

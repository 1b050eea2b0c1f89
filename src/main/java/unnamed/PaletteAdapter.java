package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteLayout;

import java.util.List;

/**
 * Pages of the palette pager: one scrollable PaletteLayout per palette, its page tagged with its
 * index ("0", "1", …) so the screen finds a page by position. The palette label is the tab title,
 * and the context, when it listens for items, hears every page's choices.
 */
public class PaletteAdapter extends PagerAdapter {
    public final Context context;
    public final List<PaletteWithItems> items;

    public PaletteAdapter(Context context, List<PaletteWithItems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).palette.label;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_palette_page, container, false);
        page.setTag(String.valueOf(position));
        PaletteLayout paletteLayout = page.findViewById(R.id.palette_container);
        paletteLayout.setPalette(items.get(position));
        if (context instanceof PaletteLayout.OnItemSelectedListener) {
            paletteLayout.setOnItemSelectedListener((PaletteLayout.OnItemSelectedListener) context);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

/*
 * Splits a flat list of items into pages of four columns by two rows, laid over a background
 * image. The setters only store the count and callbacks, so show() must be called after them to
 * load the background and build the page adapter; calling it again rebuilds the pages with the
 * first cell selected. Each page is its own grid RecyclerView whose cells map back to a global
 * index, so the caller's binder and click listener always receive indexes into the caller's own
 * list.
 */
package com.cb.bunchatgiftkit.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.bunchatgiftkit.R;

/**
 * Pages of grid cells over a background image. The caller gives the number of items and binds each
 * cell by its index; a tap selects the cell (the first is selected at start) and reports its index.
 */
public class GridViewPager extends FrameLayout {
    private static final int COLUMNS = 4;
    /**
     * Cells per page; changing COLUMNS changes the page size too.
     */
    private static final int PAGE_SIZE = COLUMNS * 2;

    private final ImageView backgroundImage;
    private final ViewPager2 viewPager;
    private int dataAllCount;
    /**
     * A global index across all pages, not a position within one page.
     */
    private int selected;
    private BackgroundImageLoaderInterface backgroundImageLoader;
    private ImageTextLoaderInterface imageTextLoader;
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(@NonNull Context context) {
        this(context, null);
    }

    public GridViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridViewPager setDataAllCount(int dataAllCount) {
        this.dataAllCount = dataAllCount;
        return this;
    }

    public GridViewPager setBackgroundImageLoader(BackgroundImageLoaderInterface loader) {
        this.backgroundImageLoader = loader;
        return this;
    }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) {
        this.imageTextLoader = loader;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    /** Builds the pages from the count and loaders set, with the first cell selected. */
    public void show() {
        selected = 0;
        if (backgroundImageLoader != null) {
            // Called once per show, not once per page.
            backgroundImageLoader.setBackgroundImg(backgroundImage);
        }
        viewPager.setAdapter(new PageAdapter());
    }

    public interface BackgroundImageLoaderInterface {
        void setBackgroundImg(ImageView backgroundImage);
    }

    public interface ImageTextLoaderInterface {
        void displayImageText(ImageView image, View bag, TextView count, TextView name, View layout, int pos);
    }

    public interface GridItemClickListener {
        void click(int pos);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView page = new RecyclerView(parent.getContext());
            // ViewPager2 requires its pages to fill it, so the inner grid is MATCH_PARENT in both
            // directions.
            page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
            return new Holder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((RecyclerView) holder.itemView).setAdapter(new CellAdapter(position * PAGE_SIZE));
        }

        @Override
        public int getItemCount() {
            // Ceiling division: 17 items give (17 + 7) / 8 = 3 pages, and 0 items give no pages.
            return (dataAllCount + PAGE_SIZE - 1) / PAGE_SIZE;
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder> {
        private final int start;

        CellAdapter(int start) {
            this.start = start;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The global index of this cell, which both the binder and the click listener receive.
            int pos = start + position;
            View cell = holder.itemView;
            if (imageTextLoader != null) {
                // The cell's price view is passed in the count slot, and the whole cell is passed
                // as layout.
                imageTextLoader.displayImageText(cell.findViewById(R.id.iv_gift), cell.findViewById(R.id.iv_gift_bag),
                        cell.findViewById(R.id.tv_gift_price), cell.findViewById(R.id.tv_gift_name), cell, pos);
            }
            cell.setSelected(pos == selected);
            cell.setOnClickListener(v -> {
                selected = pos;
                // Rebinding every page gives each page a new cell adapter, which is how the
                // previously selected cell loses its state even when it sits on another page.
                viewPager.getAdapter().notifyDataSetChanged();
                if (gridItemClickListener != null) {
                    gridItemClickListener.click(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Full pages hold 8 cells and the last page holds the rest; for example, 17 - 16 = 1.
            return Math.min(PAGE_SIZE, dataAllCount - start);
        }
    }
}

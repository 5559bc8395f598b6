/*
 * Binds gifts into fixed-width RecyclerView cells, four per screen width, and highlights one
 * selected row. A click records its position and rebinds every row so that only that cell shows as
 * selected, then passes the gift to the listener.
 */
package com.cb.bunchatgiftkit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bunchatgiftkit.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.utils.UIUtils;
import com.net.httpworker.entity.GiftsBean;

public class GiftAdapter extends BaseRVAdapter<GiftsBean> {


    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first gift is shown as selected before any click.
     */
    private int clickPosition = 0;
    private final int mWidth;
    private final WindowManager windowManager;

    public GiftAdapter(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Usable row width is the screen width less 16 dp, in pixels.
        mWidth = windowManager.getDefaultDisplay().getWidth() - UIUtils.dip2px(context, 16);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView mIvGift;
        TextView mTvName;
        TextView mTvPrice;

        mIvGift = holder.getView(R.id.iv_gift);
        mTvName = holder.getView(R.id.tv_gift_name);
        mTvPrice = holder.getView(R.id.tv_gift_price);

        GiftsBean giftsBean = mList.get(position);
        mTvName.setText(giftsBean.getName());
        mTvPrice.setText(String.valueOf(giftsBean.getPrice()));
        Log.i("GiftAdapter","url="+giftsBean.getMid_pic());
        ImageLoader.INSTANCE.loadImg(mContext, giftsBean.getMid_pic(), mIvGift, R.drawable.icon_gift_default);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // With a 1080 px screen at density 3, mWidth is 1080 - 48 = 1032, so each cell is 1032 / 4
        // - 16 = 242 px. This 16 is raw pixels, not dp.
        layoutParams.width = mWidth / 4 - 16;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setSelected(position == clickPosition);

    }

    @Override
    public void onItemViewClick(int position, GiftsBean giftsBean) {
        this.clickPosition = position;
        // A full rebind is needed so the previously selected cell loses its highlight.
        notifyDataSetChanged();
        if (listener != null) listener.onItemClick(giftsBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GiftsBean bean);
    }

}

/*
 * Lists payment methods as a single-choice list. Each row loads the method's icon, with a
 * placeholder shape, and shows its name. The row whose position equals clickPosition gets the
 * selected image at full opacity, and every other row gets the default image at 0.1 alpha. A tap
 * stores the new position, redraws all rows, then tells the listener.
 */
package com.cb.bunchatstoreui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bunchatstoreui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.Payment;

public class NormalPaymentAdapter extends BaseRVAdapter<Payment> {

    public NormalPaymentAdapter(Context context) {
        super(context);
    }
    /**
     * Position of the selected row. It starts at 0, so the first method shows as selected before
     * any tap. It tracks a position, not an item, so it does not follow an item if the list
     * changes.
     */
    private int clickPosition = 0;
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_normal_payment;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView payment_icon_iv = holder.getView(R.id.iv_payment_icon);
        ImageView checked_iv = holder.getView(R.id.iv_checked);
        TextView payment_name_tv = holder.getView(R.id.payment_name_tv);
        Payment payment = mList.get(position);
        ImageLoader.INSTANCE.loadImg(mContext,payment.getIcon(),payment_icon_iv, R.drawable.shape_placeholder);
        payment_name_tv.setText(payment.getName());

        // Both branches set the image and the alpha, because a recycled row view may still carry
        // the other state.
        if (clickPosition==position) {
            checked_iv.setBackgroundResource(R.drawable.ic_sel_bunchat);
            checked_iv.setAlpha(1.0f);
        }else {
            checked_iv.setBackgroundResource(R.drawable.ic_def_bunchat);
            checked_iv.setAlpha(0.1f);
        }
    }

    @Override
    public void onItemViewClick(int position, Payment entity) {
        clickPosition = position;
        // A full refresh is needed so the row that was selected before is bound again and loses
        // its check mark, not only the row just tapped.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(position, entity);
        }
    }
}

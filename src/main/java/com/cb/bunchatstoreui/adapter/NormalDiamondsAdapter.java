/*
 * Shows each Product in the adapter's list as one row of a diamonds list, filling in its name, a
 * price built from unit and amount, a bonus line and an optional discount label. Row taps are
 * handed to the listener kept by the base adapter, if one is set.
 */
package com.cb.bunchatstoreui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bunchatstoreui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.Product;

public class NormalDiamondsAdapter extends BaseRVAdapter<Product> {
    public NormalDiamondsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_diamonds_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView img = holder.getView(R.id.iv_diamonds_logo);
        TextView tvDiamondsNum = holder.getView(R.id.tv_diamonds_num);
        TextView tvDiamondsPrice = holder.getView(R.id.tv_diamonds_price);
        TextView tvBonus = holder.getView(R.id.tv_extra_vip);
        TextView tvDiscount = holder.getView(R.id.tv_diamonds_discount);
        final Product product = mList.get(position);
        tvDiamondsNum.setText(product.getName());
        // The unit is put directly before the amount with no separator, so a unit of "$" and an
        // amount of "4.99" give "$4.99".
        tvDiamondsPrice.setText(String.format("%s%s", product.getDisplay_unit(), product.getDisplay_price()));
        tvBonus.setText(product.getBonus_describe());
        // TextUtils.isEmpty is true for both null and "". INVISIBLE rather than GONE keeps the
        // label's space in the row when there is no discount.
        if (TextUtils.isEmpty(product.getDiscount())) {
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(product.getDiscount());
        }
    }

    @Override
    public void onItemViewClick(int position, Product entity) {
        // When no listener is set, the tap does nothing.
        if (mListener!=null){
            mListener.onItemClick(position,entity);
        }
    }
}

/*
 * Lists printers by name and marks each row as bound or not. It compares the row's printer address
 * with the Bluetooth address saved in CacheSPUtil under "bluetoothAddress". Rows are recycled
 * through a ButterKnife-bound ViewHolder stored in the view's tag.
 */
package com.valtetor.slzd.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.BandPrinterBean;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class BandPrinterAdapter extends BaseAdapter {

    private List<BandPrinterBean> mData;

    public BandPrinterAdapter(List<BandPrinterBean> data){
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BandPrinterBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids are only stable while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder hold = null;

        if(view==null){
            view = LinearLayout.inflate(UiUtil.getContext(),R.layout.item_band_printer,null);
            hold = new ViewHolder(view);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) view.getTag();
        }

        // The name comes straight from mData, which is the same element that getItem(i) returns
        // below.
        hold.mPrinterName.setText(mData.get(i).getPrinterName());

        // The saved address is read again for each row, so a change saved elsewhere shows on the
        // next redraw; the default is "" when nothing is saved.
        String printerAddress = CacheSPUtil.getString("bluetoothAddress", "");
        // With no stored address every row shows the unbound label, so a recycled row does not keep
        // its previous label.
        if(!TextUtils.isEmpty(printerAddress)){
            // Only a row whose printer address equals the saved one exactly is shown as bound;
            // every other row gets the bind prompt.
            if(printerAddress.equals(getItem(i).getPrinterAddress())){
                hold.mHandle.setText("已绑定");
            }else{
                hold.mHandle.setText("点击绑定");
            }
        }else{
            hold.mHandle.setText("点击绑定");
        }

        return view;
    }

    static class ViewHolder{

        @Bind({ R.id.item_printer_tv_printerName })
        TextView mPrinterName;
        @Bind({ R.id.item_printer_tv_handle })
        TextView mHandle;


        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

package com.valtetor.slzd.adapter;

import android.content.Context;

import com.valtetor.slzd.bean.VehicleType;

import java.util.List;

/**
 * 车辆型号: the models of the chosen brand, in the same rows as the brands of VehileModelMainAdapter.
 */
public class VehileModelAdapter extends VehileModelMainAdapter {

    public VehileModelAdapter(List<VehicleType.RECORDSBean> data, Context context) {
        super(data, context);
    }
}

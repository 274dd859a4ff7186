package com.valtetor.slzd.adapter;

import com.valtetor.slzd.bean.AreasCity;

import java.util.List;

/**
 * The city grid: the same rows as AreasAdapter.
 */
public class AreasCityAdapter extends AreasAdapter {

    public AreasCityAdapter(List<AreasCity.DataBean> data) {
        super(data);
    }
}

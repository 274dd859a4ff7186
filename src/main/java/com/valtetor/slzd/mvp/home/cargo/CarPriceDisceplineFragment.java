package com.valtetor.slzd.mvp.home.cargo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.slzd.R;

/**
 * One page of the pricing screen: the picture and name of one vehicle type. The fares of the
 * current page are shown by PriceDisciplineActivity. Name and picture travel in the arguments, so
 * a fragment that the system recreates from saved state shows them again.
 */
public class CarPriceDisceplineFragment extends Fragment {

    public CarPriceDisceplineFragment() {
    }

    public CarPriceDisceplineFragment(String carName, int carImage) {
        Bundle args = new Bundle();
        args.putString("carName", carName);
        args.putInt("carImage", carImage);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_price_discepline, container, false);
        ((ImageView) view.findViewById(R.id.car_price_discepline_iv_car)).setImageResource(getArguments().getInt("carImage"));
        ((TextView) view.findViewById(R.id.car_price_discepline_tv_name)).setText(getArguments().getString("carName"));
        return view;
    }
}

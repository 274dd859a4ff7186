/*
 * Inflates the empty-order layout and binds its container through ButterKnife, then releases the
 * binding in onDestroyView.
 */
package com.valtetor.slzd.mvp.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class OrderEmptyFragment extends Fragment {
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_empty, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initHttp cannot rely on mOrderEmpty being bound.
        initHttp();
    }

    private void initHttp() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here pairs with the binding in onCreateView, so each view creation gets fresh
        // bindings and the old view is not held.
        ButterKnife.unbind(this);
    }
}

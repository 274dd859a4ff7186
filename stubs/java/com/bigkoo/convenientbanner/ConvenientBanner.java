// Small working replacement for ConvenientBanner 2.1.x (not served by any registry): a horizontal paging RecyclerView whose pages turn on a Handler.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private static final long TURNING_TIME = 3000;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler();
    private CBViewHolderCreator creator;
    private List<T> datas = new ArrayList<>();

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            // After the last page this stub jumps back to the first without animation, where the
            // library's default loop mode keeps scrolling forward endlessly.
            if (next >= datas.size()) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(next);
            }
            handler.postDelayed(this, TURNING_TIME);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new PageAdapter());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas;
        recyclerView.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void startTurning() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURNING_TIME);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder<T>> {

        @Override
        @SuppressWarnings("unchecked")
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(Holder<T> holder, int position) {
            holder.updateUI(datas.get(position));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}

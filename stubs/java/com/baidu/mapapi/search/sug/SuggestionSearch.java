// Stand-in for the Baidu search SDK (not served by any registry): suggests the places of StandInPlaces whose name or
// address holds the keyword (those in the given city first), answered on the main looper; none (or a blank keyword)
// answers a result without suggestions, as the SDK does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (TextUtils.isEmpty(option.keyword)) return false;
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.find(option.keyword.trim(), option.city)) {
            if (option.keyword.trim().isEmpty()) break;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.point;
            found.add(info);
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

/*
 * Builds day and hour choice lists for a three-day picker: a day list of today, tomorrow and the
 * day after, and one list of hour strings per day. The constructor must call setDay first, because
 * the hour lists are built by looping over the day list.
 */
package com.valtetor.slzd.mvp.home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CityRouteModel {
    ArrayList<String> mDay = new ArrayList<>();
    ArrayList<ArrayList<String>> mMinute = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> mSecond = new ArrayList<>();

    CityRouteModel() {
        setDay();
        setMinute();
        setSecond();
    }


    private void setSecond() {
        String format = "HH";
        Date date1 = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(format);
        // Current hour of day, 0 to 23, read by formatting now with "HH" and parsing the result
        // back.
        int now = Integer.parseInt(simpleDateFormat1.format(date1));

        // Every later day shares this one list of hours 0 to 23.
        ArrayList<String> emptys = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            emptys.add("" + i);
        }

        int ii = 0;
        while (ii < mDay.size()) {
            ArrayList<String> minutes = new ArrayList<>();
            // Today's list starts at the current hour, so at 21 it holds "21", "22" and "23"; the
            // other two days get the shared 24-hour list.
            if (ii == 0) {
                for (int i = now; i < 24; i++) {
                    minutes.add("" + i);
                }
                mMinute.add(minutes);

            } else {
                mMinute.add(emptys);
            }
            ii++;

        }


    }

    private void setMinute() {
        String format = "mm";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        int minute = Integer.parseInt(simpleDateFormat.format(date));
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add("0");
        }
    }


    private void setDay() {
        mDay.add("今天");
        mDay.add("明天");
        mDay.add("后天");

    }

}

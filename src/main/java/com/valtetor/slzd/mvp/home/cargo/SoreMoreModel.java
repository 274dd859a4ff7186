/*
 * Supplies the option labels for the filter grids: eleven fixed load ranges and eight departure
 * labels built once at construction.
 */
package com.valtetor.slzd.mvp.home.cargo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SoreMoreModel {
    private String[] mLoad = new String[]{"0-100公斤", "100-500公斤", "500公斤-1吨",
            "1-5吨", "5-10吨", "10-20吨", "20-30吨", "30-40吨", "40-50吨", "50吨以上",
            "全部"};

    private String[] mTime = new String[8];

    private long[] mTimeLong = new long[8];
    /**
     * One day in milliseconds, 86,400,000.
     */
    private long mDay = 24 * 60 * 60 * 1000;
    /**
     * Field initialisers run before the constructor body, so this start time is set before
     * setTimeData advances it.
     */
    private long mTimeMillis = System.currentTimeMillis();

    public SoreMoreModel(){
        setTimeData();
    }

    /**
     * Index 0 is the any-time option with time 0, and index 1 is today with a today marker.
     * Indexes 2..7 are the next six days, each stored as the start time plus (i-1) days.
     */
    private void setTimeData(){
        for (int i=0;i<mTime.length ;i++){
            if (i==0){
                mTime[i]="随时出发";
                mTimeLong[i]=0;

            }else {
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                String valueStr = format.format(new Date(mTimeMillis));
                if (i==1){
                    mTime[i]=valueStr+"(今天)";
                }else {
                    mTime[i]=valueStr;
                }
                mTimeLong[i]=mTimeMillis;
                mTimeMillis+=mDay;
            }

        }
    }

    public String[] getLoad() {
        return mLoad;
    }

    public String[] getTime() {
        return mTime;
    }
}

/*
 * Supplies the fixed option lists for the profile screen's sex, age and industry pickers.
 * getArrayType returns a whole list by its type constant for display, and getSex, getAge and
 * getIndustry map a picked row index back to its text.
 */
package com.valtetor.slzd.mvp.me;

import java.util.ArrayList;

public class PersonalCenterActivityModer {

    /**
     * These constants serve only as keys for getArrayType, so they must stay distinct.
     */
    public static final int SEX = 0x99;//性别
    public static final int AGE = 0x100;//年龄
    public static final int INDUSTRY = 0x101;//行业类型

    private ArrayList<String> mSex = new ArrayList<>();
    private ArrayList<String> mAge = new ArrayList<>();
    private ArrayList<String> mIndustry = new ArrayList<>();
    /**
     * The lists are filled once per instance, giving two sex, five age and eleven industry
     * entries.
     */
    PersonalCenterActivityModer(){
        setSexData();
        setAgeData();
        setIndustryData();
    }

    private void setIndustryData() {
        mIndustry.add("机构组织");
        mIndustry.add("农林牧渔");
        mIndustry.add("医药卫生");
        mIndustry.add("建筑建材");
        mIndustry.add("冶金矿产");
        mIndustry.add("石油化工");
        mIndustry.add("水利水电");
        mIndustry.add("交通运输");
        mIndustry.add("机械机电");
        mIndustry.add("轻工食品");
        mIndustry.add("服装纺织");
    }

    private void setAgeData() {
        mAge.add("90后");
        mAge.add("80后");
        mAge.add("70后");
        mAge.add("60后");
        mAge.add("50后");
    }

    private void setSexData() {
        mSex.add("男");
        mSex.add("女");
    }
    /**
     * An index outside the list throws IndexOutOfBoundsException; getSex(2) fails because there
     * are only two entries.
     */
    public String getSex(int index){
        return mSex.get(index);
    }
     public String getAge(int index){
        return mAge.get(index);
    }

    public String getIndustry(int index) {
        return mIndustry.get(index);
    }

    /**
     * Returns the stored list itself, not a copy, and any type other than the three constants
     * returns null.
     */
    public ArrayList<String> getArrayType(int type){
        switch (type){
            case SEX:
                return mSex;
            case AGE:
                return mAge;
            case INDUSTRY:
                return mIndustry;
        }
        return null;
    }
}

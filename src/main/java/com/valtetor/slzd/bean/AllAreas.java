package com.valtetor.slzd.bean;

import java.util.List;

/** Response with all areas, grouped in lists; each entry has the same id/name shape as AreasCity.DataBean. */
public class AllAreas {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean extends AreasCity.DataBean {}
}

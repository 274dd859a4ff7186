package com.valtetor.slzd.bean;

/** Home banner response; no field is read yet. */
public class HomeBanner {


    public static class DataBean {}
}

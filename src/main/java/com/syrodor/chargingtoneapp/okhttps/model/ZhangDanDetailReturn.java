package com.syrodor.chargingtoneapp.okhttps.model;

/**
 * Holds GoodsInfo, the goods item GoodsListReturn reuses; no field is read.
 */
public class ZhangDanDetailReturn {

    public static class GoodsInfo {

    }
}

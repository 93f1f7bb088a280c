package com.syrodor.chargingtoneapp.okhttps.entity;

/**
 * Element of GoodsTypeReturn's cate list; no field is read.
 */
public class GoodsTypeInfo {

}

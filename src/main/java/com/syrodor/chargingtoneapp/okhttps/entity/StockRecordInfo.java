package com.syrodor.chargingtoneapp.okhttps.entity;

/**
 * Element of StockRecordReturn's list; no field is read.
 */
public class StockRecordInfo {

}

/*
 * Response whose data payload is an inner class with no fields.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

public class DocumentListReturn extends  BaseDataReturn<DocumentListReturn.DocumentDetailData> {
    public class DocumentDetailData{
    }
}

/*
 * Response whose data payload holds a list of StockRecordInfo and an int havenext, both with
 * getters and setters.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

import com.syrodor.chargingtoneapp.okhttps.entity.StockRecordInfo;

import java.util.List;

public class StockRecordReturn extends BaseDataReturn<StockRecordReturn.StockRecordReturnData> {
    public class StockRecordReturnData{
        private List<StockRecordInfo> list;
        /**
         * Kept as an int, not a boolean, so callers have to compare the value themselves; if it is
         * never set, it is zero.
         */
        private int havenext;

        public List<StockRecordInfo> getList() {
            return list;
        }

        public void setList(List<StockRecordInfo> list) {
            this.list = list;
        }

        public int getHavenext() {
            return havenext;
        }

        public void setHavenext(int havenext) {
            this.havenext = havenext;
        }
    }
}

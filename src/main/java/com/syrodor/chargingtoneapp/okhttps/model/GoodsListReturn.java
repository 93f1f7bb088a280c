/*
 * Response whose data payload pairs a list of goods, typed as ZhangDanDetailReturn.GoodsInfo, with
 * an int more value; the inner class is non-static, so each instance needs an enclosing
 * GoodsListReturn.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

import java.util.List;

public class GoodsListReturn extends BaseDataReturn<GoodsListReturn.GoodsListReturnData> {
    public class GoodsListReturnData {
        private List<ZhangDanDetailReturn.GoodsInfo> goodlist;
        /**
         * Left unset, this stays zero, the same as an explicit zero.
         */
        private int more;

        public List<ZhangDanDetailReturn.GoodsInfo> getGoodlist() {
            return goodlist;
        }

        public void setGoodlist(List<ZhangDanDetailReturn.GoodsInfo> goodlist) {
            this.goodlist = goodlist;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }
}

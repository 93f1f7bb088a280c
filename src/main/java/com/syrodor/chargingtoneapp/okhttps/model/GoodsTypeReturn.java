/*
 * Response whose data payload wraps a cate list of GoodsTypeInfo, read through
 * getData().getCate(); getCate returns null if the list was never set.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

import com.syrodor.chargingtoneapp.okhttps.entity.GoodsTypeInfo;

import java.util.List;

public class GoodsTypeReturn  extends  BaseDataReturn<GoodsTypeReturn.GoodsTypeReturnData>{

    public class GoodsTypeReturnData {
        private List<GoodsTypeInfo> cate;

        public List<GoodsTypeInfo> getCate() {
            return cate;
        }

        public void setCate(List<GoodsTypeInfo> cate) {
            this.cate = cate;
        }
    }
}

// Stand-in for the maker's framework (not served anywhere): reply of /api/user/function and /api/user/function/use, read with Gson.
package com.zsxf.framework.bean.resp;

public class RespReqUserFuctionBean {
    private UserFuction data;

    public UserFuction getData() {
        return data;
    }

    public static class UserFuction {
        private long id;
        private long maxNum;
        private long useNum;

        public long getId() {
            return id;
        }

        public long getMaxNum() {
            return maxNum;
        }

        public long getUseNum() {
            return useNum;
        }
    }
}

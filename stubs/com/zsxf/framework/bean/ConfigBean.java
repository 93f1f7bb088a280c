// Stand-in for the maker's framework (not served anywhere): reply of /api/config/list, read with Gson.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean {
    private List<Config> data;

    public List<Config> getData() {
        return data;
    }

    public static class Config {
        private String configValue;
        private String adType;
        private String payType;
        private String remark;

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }
    }
}

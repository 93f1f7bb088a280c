// Stand-in for the maker's framework (not served anywhere): outcome of an Alipay payment.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object object);

    void error(Object object);
}

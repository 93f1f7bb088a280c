// Stand-in for the maker's framework (not served anywhere): outcome of an ad request.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String info);

    void fail(String info);

    void error(String error);

    void onTimeout(String timeout);

    void close(String close);
}

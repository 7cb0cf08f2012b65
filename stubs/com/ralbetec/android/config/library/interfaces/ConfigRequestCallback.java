/* Stand-in for the maker's config-client library (ConfigRequestCallback): the outcome of a config request. */
package com.ralbetec.android.config.library.interfaces;

import com.ralbetec.android.config.library.bean.VerData;

public interface ConfigRequestCallback<T> {
    void onSuccess(T data);

    void onSuccessVerData(VerData verData);

    void onError(String errInfo);
}

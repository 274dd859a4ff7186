/*
 * Contract for loading dialogs, implemented by BaseActivity and called by BaseFragment on its
 * host.
 */
package com.valtetor.slzd.base;

interface HandleLoading {

    void loading(String loadingText);

    void loading(String loading, String loadingText, long time);
    void loadEnd();

}

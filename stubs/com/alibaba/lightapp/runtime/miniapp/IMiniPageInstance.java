// Replacement for the light-app runtime's mini-app page: launched, started and destroyed by its host.
package com.alibaba.lightapp.runtime.miniapp;

public interface IMiniPageInstance {
    void launchPage();

    void onStart();

    void onDestroy();
}

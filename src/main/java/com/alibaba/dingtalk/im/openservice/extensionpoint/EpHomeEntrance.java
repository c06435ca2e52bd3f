/*
 * Declares a view click callback and an enum that pairs each width mode with an int: NORMAL gives
 * 0 and NARROW gives 1.
 */
package com.alibaba.dingtalk.im.openservice.extensionpoint;

import android.view.View;

public interface EpHomeEntrance {
    public void onClick(View view);

    public enum WidthCalculateMode {
        NORMAL(0),
        NARROW(1);

        private int mValue;
        WidthCalculateMode(int value){
            mValue = value;
        }
        public int getValue(){
            return mValue;
        }
    }
}

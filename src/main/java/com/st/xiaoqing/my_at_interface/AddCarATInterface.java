/*
 * Declares two position callbacks; the second also receives a previous id string.
 */
package com.st.xiaoqing.my_at_interface;

public interface AddCarATInterface {

        void loadOnPressedSuccessedFisrt(int position,boolean isSetUp);
        void loadOnPressedSuccessedLatter(int position,boolean isSetUp,String oldId);
}

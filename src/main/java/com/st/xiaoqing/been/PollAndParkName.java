/*
 * Pairs an int id with a name in one mutable object. The constructor requires both values, and the
 * setters can change either later.
 */
package com.st.xiaoqing.been;

// 车位ID和名称存储
public class PollAndParkName {
    private int mPollId;//车位ID
    private String mParkName;//车位点名称

    public PollAndParkName(int mPollId, String mParkName) {
        this.mPollId = mPollId;
        this.mParkName = mParkName;
    }

    public int getmPollId() {
        return mPollId;
    }

    public void setmPollId(int mPollId) {
        this.mPollId = mPollId;
    }

    public String getmParkName() {
        return mParkName;
    }

    public void setmParkName(String mParkName) {
        this.mParkName = mParkName;
    }
}

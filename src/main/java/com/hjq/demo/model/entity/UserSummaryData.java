/*
 * Holds a user's friend counts for today, this week, in total, and split into primary and
 * secondary friends, all as ints that default to 0 when never set. Every getter and setter only
 * reads or stores its field.
 */
package com.hjq.demo.model.entity;

import java.io.Serializable;

/**
 * 用户统计数据
 */
public class UserSummaryData implements Serializable {

    /**
     * friendTodayCnt : 0
     * friendCnt : 1
     * friendWeekCnt : 0
     * primaryFriendCnt : 1
     * secondaryFriendCnt : 0
     */

    private int friendTodayCnt;
    /**
     * friendCnt is the overall total; the today and week counts are separate fields and are not
     * derived from it.
     */
    private int friendCnt;
    private int friendWeekCnt;
    /**
     * In the sample above primaryFriendCnt 1 plus secondaryFriendCnt 0 equals friendCnt 1, but
     * nothing here makes the split add up to the total.
     */
    private int primaryFriendCnt;
    private int secondaryFriendCnt;

    public int getFriendTodayCnt() {
        return friendTodayCnt;
    }

    public void setFriendTodayCnt(int friendTodayCnt) {
        this.friendTodayCnt = friendTodayCnt;
    }

    public int getFriendCnt() {
        return friendCnt;
    }

    public void setFriendCnt(int friendCnt) {
        this.friendCnt = friendCnt;
    }

    public int getFriendWeekCnt() {
        return friendWeekCnt;
    }

    public void setFriendWeekCnt(int friendWeekCnt) {
        this.friendWeekCnt = friendWeekCnt;
    }

    public int getPrimaryFriendCnt() {
        return primaryFriendCnt;
    }

    public void setPrimaryFriendCnt(int primaryFriendCnt) {
        this.primaryFriendCnt = primaryFriendCnt;
    }

    public int getSecondaryFriendCnt() {
        return secondaryFriendCnt;
    }

    public void setSecondaryFriendCnt(int secondaryFriendCnt) {
        this.secondaryFriendCnt = secondaryFriendCnt;
    }
}

/*
 * Represents one schedule item, either an event or a task, built from string fields. The date
 * getters parse their string on first use and cache the result. compareTo places events before
 * tasks, orders events by begin time and orders tasks by expiry. Equality and hashing depend only
 * on id.
 */
package com.zentario.mobile.entity.schedule;

import android.text.TextUtils;

import com.zentario.cloudframe.util.DateUtils;

import java.util.Date;

public class ScheduleEntity implements Comparable<ScheduleEntity> {

    public String rn;
    public String id;
    public String status;
    public String subject;//名字
    public String expiredate;//完成时间
    public String priority;
    public String remark;//描述
    public String iscompleted;
    public String istask;
    public String begintime;
    public String endtime;

    private Date mExpiredate;
    private Date mBegintime;
    private Date mEndtime;

    /**
     * The parsed value is cached, so later changes to expiredate are not picked up. If the parse
     * gives null, the null check repeats it on the next call.
     */
    public Date getExpiredateForDate() {
        if (mExpiredate == null) {
            mExpiredate = DateUtils.stringToDate(this.expiredate, "yyyy-MM-dd HH:mm:ss");
        }
        return mExpiredate;
    }

    public Date getBegintimeForDate() {
        if (mBegintime == null) {
            mBegintime = DateUtils.stringToDate(this.begintime, "yyyy-MM-dd HH:mm:ss");
        }
        return mBegintime;
    }

    public Date getEndtimeForDate() {
        if (mEndtime == null) {
            mEndtime = DateUtils.stringToDate(this.endtime, "yyyy-MM-dd HH:mm:ss");
        }
        return mEndtime;
    }

    /**
     * Only the exact string "1" marks a task; null, "0" or anything else counts as an event.
     */
    public boolean isTask() {
        return TextUtils.equals("1", istask);
    }

    @Override
    public int compareTo(ScheduleEntity scheduleEntity) {
        // Example: a task compared with an event returns 1, so the event sorts first. When both
        // items are of the same kind, both need parseable dates for the comparison that follows.
        if (isTask() && !scheduleEntity.isTask()) {
            return 1;
        } else if (!isTask() && scheduleEntity.isTask()) {
            return -1;
        } else if (scheduleEntity.isTask() && isTask()) {
            return getExpiredateForDate().compareTo(scheduleEntity.getExpiredateForDate());
        } else if (!scheduleEntity.isTask() && !isTask()) {
            return getBegintimeForDate().compareTo(scheduleEntity.getBegintimeForDate());
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScheduleEntity)) {//不是同一类型,就比不出来
            return false;
        }
        ScheduleEntity scheduleEntity = (ScheduleEntity) obj;
        // A null or empty id on either side makes the two entities unequal.
        if (TextUtils.isEmpty(scheduleEntity.id) || TextUtils.isEmpty(this.id)) {
            return false;
        }
        return scheduleEntity.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which matches equals because equals compares only ids.
        return id == null ? 0 : id.hashCode();
    }
}

/*
 * Drives the task countdown on the task-details screen. Each tick rewrites two tip labels with the
 * remaining time as hours, minutes and seconds. On finish it hides the progress box and tip, shows
 * a timeout label, and disables and greys out the apply button. Views are looked up again through
 * owner.activity on every call.
 */
package com.yj.zbsdk.module.aso

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.yj.zbsdk.R
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData

class TaskCountDownTimer(val data: AsoTaskDetailsData, millisecond: Long, step: Long, val owner: ASO_TaskDetailsActivity.InitData) : CountDownTimer(millisecond, step) {
    override fun onFinish() {
        owner.activity.findViewById<ConstraintLayout>(R.id.boxDownProgress).visibility = View.GONE
        owner.activity.findViewById<TextView>(R.id.tvNormalPrice).text = "已超时"
        owner.activity.findViewById<TextView>(R.id.tvNomalTips).visibility = View.GONE
        owner.activity.findViewById<LinearLayout>(R.id.btnApply).isEnabled = false
        owner.activity.findViewById<LinearLayout>(R.id.btnApply).setBackgroundResource(R.drawable.zb_bg_5dp_audit)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Only whole seconds are passed, as a string, so 3,725,400 ms becomes "3725" and the
        // sub-second part is dropped.
        val time = DateUtils.getNumberTime((millisUntilFinished / 1000).toString(), DateUtils.FormatType.HHmmss)
        owner.activity.findViewById<TextView>(R.id.tvNomalTips).text = "剩余时间${time}"
        owner.activity.findViewById<TextView>(R.id.tvNomalTips1).text = "任务剩余时间${time}"
    }

}

/*
 * Handles the reply that reports the user's current task by reading its "data" object into
 * Zb_NewTaskData. If there is a task with time left, it flags the activity, records the task id,
 * shows the countdown box and starts the countdown. Otherwise it clears the flag and hides the
 * box.
 */
package com.yj.zbsdk.module.aso

import android.view.View
import android.widget.LinearLayout

import lib.internal.core.net.http.callback.HttpCallback
import lib.internal.core.net.http.callback.HttpResponse

import com.yj.zbsdk.R
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData

import org.json.JSONObject

class TaskDataCallback(val owner: ASO_TaskDetailsActivity.InitData):HttpCallback<String>() {
    override fun onResponse(response: HttpResponse<String, String>) {
        val json=JSONObject(response.succeed().toString()).getJSONObject("data")
        val data=JSONObjectInUtils.getPublicFiled(json,Zb_NewTaskData::class.java)
        // Both conditions must hold, so a task whose count_down is zero or negative is treated as
        // no task.
        if(data.has&&data.count_down>0){
            owner.activity.setHas(true)
            owner.activity.setOldTaskId(data.task_id)
            owner.activity.findViewById<LinearLayout>(R.id.box_down_count).visibility=View.VISIBLE
            owner.activity.startCountDown(data.count_down);
        }else{
            owner.activity.setHas(false)
            owner.activity.findViewById<LinearLayout>(R.id.box_down_count).visibility=View.GONE
        }
        // The box gets this listener even when it is hidden.
        owner.activity.findViewById<LinearLayout>(R.id.box_down_count).setOnClickListener(TaskDetailsClickListener(data))
    }
}

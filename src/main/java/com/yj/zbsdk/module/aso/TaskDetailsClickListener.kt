/*
 * Opens the ASO task-details screen for the held task's id, with the ORDER task source, when the
 * view is clicked.
 */
package com.yj.zbsdk.module.aso

import android.view.View

import lib.internal.core.constant.TaskSource

import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData

class TaskDetailsClickListener (val data:Zb_NewTaskData): View.OnClickListener {
     override fun onClick(v: View?) {
         SDKManager.get().startAsoTaskDetailsWithUI(data.task_id, TaskSource.ORDER.code())
    }
}

/*
 * Job that starts ConnectService each time it runs. Returning false from onStartJob marks the work
 * as done at once, so there is nothing to reschedule on stop.
 */
package com.jalnorex.yuzong.socket;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * 定时任务：(重新) 启动长连接服务
 */
public class WakeupService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(getApplicationContext(), ConnectService.class));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

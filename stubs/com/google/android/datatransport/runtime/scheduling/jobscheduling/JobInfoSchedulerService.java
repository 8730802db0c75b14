package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

/**
 * Stand-in for Google datatransport's JobInfoSchedulerService. There is no upload runtime here
 * (nothing is sent), so a started job goes straight to its completion callback.
 */
public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        new DispatchRunnable(this, params).run();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}

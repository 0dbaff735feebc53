/*
 * Callback contract for finishing a job, querying pending state and handling intents.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {

    void finishJob(JobParameters params, boolean reschedule);

    boolean isPending(int i);

    void handleIntent(Intent intent);
}

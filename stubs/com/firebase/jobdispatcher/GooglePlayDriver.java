/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): the driver. Each scheduled job
 * is handed to Android's JobScheduler (id = the tag's hash, run by PlatformJobService), which
 * keeps it pending, applies its window and network constraint and restarts it in a new process.
 * While this process lives, the driver itself starts the job's JobService on the main thread when
 * the window opens (and the network is up, if required), retries it with the job's backoff, runs
 * a recurring job again one window later, and cancels by tag.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver {
    private static final String TAG = "tag";
    private static final String SERVICE = "service";
    private static final String WINDOW_START = "windowStart";
    private static final String WINDOW_END = "windowEnd";
    private static final String RECURRING = "recurring";
    private static final String NETWORK = "network";
    /** Seconds to wait before looking again for a network that a job needs. */
    private static final int NETWORK_RECHECK = 30;

    /** The jobs scheduled in this process, by tag. */
    private static final Map<String, Scheduled> JOBS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A scheduled job; its service is set while a run is going on (main thread only). */
    static final class Scheduled {
        final Context context;
        final Job job;
        final Runnable start = () -> start(this);
        int retries;
        JobService service;
        android.app.job.JobService platformService;
        android.app.job.JobParameters platformParams;

        Scheduled(Context context, Job job) {
            this.context = context;
            this.job = job;
        }
    }

    boolean schedule(Job job) {
        synchronized (JOBS) {
            Scheduled current = JOBS.get(job.getTag());
            if (current != null) {
                if (!job.shouldReplaceCurrent()) {
                    return true;
                }
                MAIN.removeCallbacks(current.start);
            }
            if (scheduler(context).schedule(jobInfo(job)) != JobScheduler.RESULT_SUCCESS) {
                return false;
            }
            Scheduled scheduled = new Scheduled(context, job);
            JOBS.put(job.getTag(), scheduled);
            post(scheduled, window(job).getWindowStart());
            return true;
        }
    }

    void cancel(String tag) {
        Scheduled scheduled;
        synchronized (JOBS) {
            scheduled = JOBS.remove(tag);
        }
        scheduler(context).cancel(tag.hashCode());
        if (scheduled != null) {
            MAIN.removeCallbacks(scheduled.start);
            MAIN.post(() -> stop(scheduled));
        }
    }

    private JobInfo jobInfo(Job job) {
        JobTrigger.ExecutionWindowTrigger window = window(job);
        PersistableBundle extras = new PersistableBundle();
        extras.putString(TAG, job.getTag());
        extras.putString(SERVICE, job.getService());
        extras.putInt(WINDOW_START, window.getWindowStart());
        extras.putInt(WINDOW_END, window.getWindowEnd());
        extras.putInt(RECURRING, job.isRecurring() ? 1 : 0);
        extras.putInt(NETWORK, requiresNetwork(job) ? 1 : 0);
        JobInfo.Builder builder = new JobInfo.Builder(job.getTag().hashCode(), new ComponentName(context, PlatformJobService.class))
                .setExtras(extras)
                .setBackoffCriteria(job.getRetryStrategy().getInitialBackoff() * 1000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        if (job.isRecurring()) {
            builder.setPeriodic(window.getWindowEnd() * 1000L);
        } else {
            builder.setMinimumLatency(window.getWindowStart() * 1000L).setOverrideDeadline(window.getWindowEnd() * 1000L);
        }
        if (requiresNetwork(job)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        return builder.build();
    }

    /**
     * The platform started a job. While this process has it scheduled, the driver's own timer
     * runs it, so the platform's start is declined; otherwise (a new process) it runs now and its
     * end is reported back to the platform.
     */
    static boolean startFromPlatform(android.app.job.JobService platformService, android.app.job.JobParameters params) {
        PersistableBundle extras = params.getExtras();
        String tag = extras.getString(TAG);
        Scheduled scheduled;
        synchronized (JOBS) {
            if (JOBS.containsKey(tag)) {
                return false;
            }
            Job.Builder builder = new Job.Builder()
                    .setTag(tag)
                    .setTrigger(Trigger.executionWindow(extras.getInt(WINDOW_START), extras.getInt(WINDOW_END)))
                    .setRecurring(extras.getInt(RECURRING) == 1);
            builder.service = extras.getString(SERVICE);
            if (extras.getInt(NETWORK) == 1) {
                builder.setConstraints(Constraint.ON_ANY_NETWORK);
            }
            scheduled = new Scheduled(platformService.getApplicationContext(), builder.build());
            scheduled.platformService = platformService;
            scheduled.platformParams = params;
            JOBS.put(tag, scheduled);
        }
        start(scheduled);
        return true;
    }

    /**
     * The platform stopped a job it had started: the run ends, the platform keeps the job and is
     * told whether to run it again.
     */
    static boolean stopFromPlatform(android.app.job.JobParameters params) {
        Scheduled stopped = null;
        synchronized (JOBS) {
            for (Scheduled scheduled : JOBS.values()) {
                if (scheduled.platformParams == params) {
                    stopped = scheduled;
                }
            }
            if (stopped == null) {
                return false;
            }
            JOBS.remove(stopped.job.getTag());
            stopped.platformParams = null;
        }
        return stop(stopped);
    }

    /** Called by JobService.jobFinished, from any thread. */
    static void finished(JobService service, boolean needsReschedule) {
        MAIN.post(() -> onFinished(service, needsReschedule));
    }

    private static void start(Scheduled scheduled) {
        synchronized (JOBS) {
            if (JOBS.get(scheduled.job.getTag()) != scheduled || scheduled.service != null) {
                return;
            }
        }
        if (scheduled.platformParams == null && requiresNetwork(scheduled.job) && !isConnected(scheduled.context)) {
            post(scheduled, NETWORK_RECHECK);
            return;
        }
        JobService service;
        try {
            service = (JobService) Class.forName(scheduled.job.getService()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the job service " + scheduled.job.getService(), e);
        }
        service.attach(scheduled.context);
        service.scheduled = scheduled;
        scheduled.service = service;
        service.onCreate();
        if (!service.onStartJob(scheduled.job)) {
            onFinished(service, false);
        }
    }

    private static void onFinished(JobService service, boolean needsReschedule) {
        Scheduled scheduled = service.scheduled;
        if (scheduled.service != service) {
            return;
        }
        scheduled.service = null;
        service.onDestroy();
        if (scheduled.platformParams != null) {
            scheduled.platformService.jobFinished(scheduled.platformParams, needsReschedule);
            scheduled.platformParams = null;
        }
        Job job = scheduled.job;
        synchronized (JOBS) {
            if (JOBS.get(job.getTag()) != scheduled) {
                return;
            }
            if (needsReschedule) {
                scheduled.retries++;
                post(scheduled, job.getRetryStrategy().backoffFor(scheduled.retries));
            } else if (job.isRecurring()) {
                scheduled.retries = 0;
                post(scheduled, window(job).getWindowStart());
            } else {
                JOBS.remove(job.getTag());
                scheduler(scheduled.context).cancel(job.getTag().hashCode());
            }
        }
    }

    /** Stops a running job; returns whether it asked to run again. */
    private static boolean stop(Scheduled scheduled) {
        JobService service = scheduled.service;
        if (service == null) {
            return false;
        }
        scheduled.service = null;
        boolean again = service.onStopJob(scheduled.job);
        service.onDestroy();
        if (scheduled.platformParams != null) {
            scheduled.platformService.jobFinished(scheduled.platformParams, again);
            scheduled.platformParams = null;
        }
        return again;
    }

    private static void post(Scheduled scheduled, int delaySeconds) {
        MAIN.postDelayed(scheduled.start, delaySeconds * 1000L);
    }

    private static JobTrigger.ExecutionWindowTrigger window(Job job) {
        return (JobTrigger.ExecutionWindowTrigger) job.getTrigger();
    }

    private static boolean requiresNetwork(Job job) {
        for (int constraint : job.getConstraints()) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                return true;
            }
        }
        return false;
    }

    private static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static JobScheduler scheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}

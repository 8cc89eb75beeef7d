/*
 * Limits how many jobs run at once. addJob puts a job in the active list and hands it to the
 * listener's execute callback while a slot is free; otherwise it parks the job in the queued list.
 * finishJob frees a slot and starts the next queued job. Changes to the lists are synchronized on
 * the queue, but listener callbacks run outside the lock on the caller's thread, so a callback can
 * call back into the queue. A cap of 0 means no limit, for both active and queued jobs.
 */
package com.galvolia.api;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class JobQueue<E> {
    /**
     * MODE_FRONT puts a waiting job at the head of the queue; MODE_FORCE makes it active even when
     * all slots are taken.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FRONT = 1;
    public static final int MODE_FORCE = 2;

    /**
     * Each queue hands its jobs to its own listener, held weakly.
     */
    private WeakReference<JobListener> jobListenerRef = null;

    private int maxActive = 0;
    private int maxQueued = 0;
    LinkedList<E> queued = new LinkedList();
    LinkedList<E> active = new LinkedList();

    @SuppressWarnings("unchecked")
    public JobQueue(int maxConcurrent, int maxQueued, JobListener l) {
        configure(maxConcurrent, maxQueued, l);
    }


    private JobQueue(JobListener l) {
        configure(8, 0, l);
    }

    /**
     * A queue cap smaller than the active cap is raised to it: (8, 4) becomes (8, 8). A cap of 0
     * stays unlimited.
     */
    private void configure(int maxActive, int maxQueued, JobListener l) {
        this.maxActive = maxActive;
        this.maxQueued = maxQueued;
        if(maxActive > 0 && maxQueued > 0 && maxActive > maxQueued)
            this.maxQueued = maxActive;

        jobListenerRef = new WeakReference<>(l);
    }

    /**
     * When the listener has been collected, the job is dropped with no callback; exceptions thrown
     * by callbacks are swallowed.
     */
    void dispatchJob(Object job, boolean abort) {
        JobListener o = jobListenerRef.get();
        if (null == o)
            return;

        try {
            if(abort) {
                o.Galvolia_onJobAbort(job);
                return;
            }

            o.Galvolia_onJobExecute(job);
        }catch (Exception e) {

        }
    }

    private boolean addActive(E job, int mode) {
        synchronized (this) {
            if ((0 != maxActive) && (active.size() >= maxActive) && (mode != JobQueue.MODE_FORCE))
                return false;

            active.add(job);
        }

        dispatchJob(job, false);
        return true;
    }

    /**
     * Returns false only when the job could not become active and the queue is full. With
     * maxActive 2 and two jobs running, a third job waits in the queue.
     */
    public final boolean addJob(E job, int mode) {
        if(addActive(job, mode))
            return true;

        if((maxQueued > 0) && (queued.size() >= maxQueued))
            return false;

        synchronized(this) {
            if(mode == JobQueue.MODE_FRONT)
                queued.add(0, job);
            else
                queued.add(job);
        }

        return true;
    }

    private boolean submitJob(E job) {
        return addJob(job, JobQueue.MODE_NORMAL);
    }

    /**
     * Each finished job promotes at most one waiting job, in queue order, into a free slot. While
     * forced jobs keep the active list full, the waiting job stays first in line.
     */
    public final void finishJob(E job) {
        E nextJob = null;
        synchronized(this) {
            active.remove(job);
            if((0 != maxActive) && (active.size() >= maxActive))
                return;
            nextJob = queued.poll();
            if(null != nextJob)
                active.add(nextJob);
        }

        if(null == nextJob)
            return;

        dispatchJob(nextJob, false);
    }

    /**
     * Removing an active job triggers an abort callback; removing a queued job triggers none.
     */
    public final boolean removeJob(E job) {
        boolean b = false;
        synchronized(this) {
            b = active.remove(job);
        }

        if(b) {
            dispatchJob(job, true);
            return true;
        }
        synchronized(this) {
            return queued.remove(job);
        }
    }

    public final void clearJobs(boolean abort) {

        synchronized (this) {
            // Queued jobs are dropped without any callback.
            queued.clear();
        }

        if (!abort)
            return;

        // Active jobs receive an abort callback but stay in the active list. The callback may
        // finish the job, so a copy is walked.
        LinkedList<E> jobs;
        synchronized (this) {
            jobs = new LinkedList<>(active);
        }
        for(E j: jobs) {
            dispatchJob(j, true);
        }
    }

    public static interface JobListener <E> {
        boolean Galvolia_onJobExecute(E job);
        boolean Galvolia_onJobAbort(E job);
    }
}

/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): a job description, made by
 * the Builder that FirebaseJobDispatcher.newJobBuilder() returns.
 */
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final JobTrigger trigger;
    private final int lifetime;
    private final int[] constraints;
    private final RetryStrategy retryStrategy;
    private final boolean replaceCurrent;
    private final boolean recurring;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        trigger = builder.trigger;
        lifetime = builder.lifetime;
        constraints = builder.constraints;
        retryStrategy = builder.retryStrategy;
        replaceCurrent = builder.replaceCurrent;
        recurring = builder.recurring;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public int getLifetime() {
        return lifetime;
    }

    public int[] getConstraints() {
        return constraints;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public static final class Builder {
        String service;
        private String tag;
        /**
         * Defaults to a window of 0 to 0 seconds, where the library's builder defaults to
         * Trigger.NOW, an immediate trigger.
         */
        private JobTrigger trigger = Trigger.executionWindow(0, 0);
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private int[] constraints = new int[0];
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean replaceCurrent;
        private boolean recurring;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /**
         * Nothing is checked here, so a job with no service or tag is still built; the library's
         * builder validates the job first and throws a ValidationException for such a job.
         */
        public Job build() {
            return new Job(this);
        }
    }
}

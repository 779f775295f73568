/*
 * Models an operation's state as a closed set of Status subclasses: in progress, success, or
 * failure carrying its cause. Each has a readable toString, and the interface exposes shared
 * success and inProgress constants.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface Result {
    abstract class Status {
        /**
         * The private constructor means only the classes nested here can extend Status.
         */
        private Status() {
        }

        public static final class InProgress extends Status {
            private InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        };

        public static final class Success extends Status {
            public Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        };
        public static final class Failure extends Status {
            public final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            @Override
            public String toString() {
                return String.format("FAILURE (%s)", cause.getMessage());
            }
        };


    }

    @SuppressLint("SyntheticAccessor")
    Result.Status.Success success = new Result.Status.Success();
    /**
     * Interface fields are implicitly public static final. Because the InProgress constructor is
     * private, this is the only InProgress instance outside Status.
     */
    @SuppressLint("SyntheticAccessor")
    Result.Status.InProgress inProgress = new Result.Status.InProgress();
}

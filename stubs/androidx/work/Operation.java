// Stands in for WorkManager's operation: its state is in progress (IN_PROGRESS), a success or a
// failure.
package androidx.work;

public interface Operation {

    State IN_PROGRESS = new State();

    class State {

        public static final class SUCCESS extends State {
        }

        public static final class FAILURE extends State {

            private final Throwable throwable;

            public FAILURE(final Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}

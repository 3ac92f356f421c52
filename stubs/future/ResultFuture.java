// Stands in for the settable future of WorkManager's operation result: completes once, with a value
// or a failure.
package future;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<Object> {

    public boolean fail(final Throwable throwable) {
        return completeExceptionally(throwable);
    }
}

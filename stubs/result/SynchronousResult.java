// Stands in for AndroidX's synchronous activity result.
package result;

public final class SynchronousResult {
}

// Stands in for AppCompat's action mode.
package mode;

public class ContextMode {
}

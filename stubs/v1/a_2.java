// Stands in for the Kotlin runtime's abstract platform random (shrunk name v1.a_2): a random
// source backed by a java.util.Random.
package v1;

import java.util.Random;

public abstract class a_2 {

    /**
     * The java.util.Random that gives the values.
     */
    public abstract Random a();
}

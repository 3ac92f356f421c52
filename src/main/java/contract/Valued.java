/*
 * One accessor that gives the value a constant is looked up by.
 */
package contract;

/**
 * A constant that stands for a value; {@code utility.AppUtils.fromValue} finds it by that value.
 */
public interface Valued<T> {

    T value();
}

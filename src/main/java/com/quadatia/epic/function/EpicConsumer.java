/*
 * A one-method consumer that can be the target of a lambda.
 */
package com.quadatia.epic.function;

/**
 * Takes one value.
 */
public interface EpicConsumer<T> {

    void accept(T value);
}

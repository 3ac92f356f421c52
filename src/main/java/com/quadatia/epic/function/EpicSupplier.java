/*
 * A one-method supplier that can be the target of a lambda.
 */
package com.quadatia.epic.function;

/**
 * Gives one value.
 */
public interface EpicSupplier<T> {

    T get();
}

/*
 * Lets an enum constant report the int it maps to through value().
 */
package lib.core.common.enums;

/**
 * A constant that stands for an int value.
 */
public interface ValueEnum {

    int value();
}

/*
 * Immutable pairing of a name with a value of any type.
 */
package com.quadatia.andes.ui.segmented;

public class SegmentedControlItem<E> {

    public final String name;
    public final E      value;

    public SegmentedControlItem(E value) {
        // String.valueOf names a null value "null", so name is never null here.
        this(String.valueOf(value), value);
    }

    public SegmentedControlItem(String name, E value) {
        this.name = name;
        this.value = value;
    }

}

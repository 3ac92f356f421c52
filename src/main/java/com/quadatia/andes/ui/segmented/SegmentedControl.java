/*
 * Lays out a row of equally weighted TextView segments, one per SegmentedControlItem, and keeps
 * one of them styled as selected. A click does not select directly: it animates the view and posts
 * the item's value to the EventBus. The control, registered through addHandler as an EventHandler,
 * receives that value in handle and restyles the matching segment. Each view carries its item as
 * its tag, which is how clicks and value lookups find items. eventBus must be set before
 * addHandler, removeHandler, a click or the no-argument setSelectedItemValue runs.
 */
package com.quadatia.andes.ui.segmented;

import events.EventHandler;
import events.ExecutorSubscriber;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.andes.ui.animation.AndesAnimationCommon;
import com.quadatia.epic.concurrent.EventBus;

import java.util.Objects;

import java.util.Collection;
import java.util.concurrent.Executor;

public abstract class SegmentedControl<E> extends LinearLayout implements EventHandler<E> {

    private float                     textSizeSp;
    private Drawable                  background;
    private Drawable                  backgroundSelected;
    protected SegmentedControlItem<E> selectedItem;
    private EventBus                  eventBus;

    private int textColor;
    private int textColorSelected;

    /**
     * One listener is shared by every segment, and the item comes from the clicked view's tag. The
     * selection changes only when the posted value comes back through handle.
     */
    private final OnClickListener itemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            AndesAnimationCommon.animateScale(view);
            SegmentedControlItem<E> item = getItemForView(SegmentedControl.this, view);
            getEventBus(SegmentedControl.this).post(item.value);
        }
    };

    public SegmentedControl(Context context) {
        super(context);
        // Each constructor calls the subclass's init() from inside the superclass constructor. In
        // Java that runs before the subclass's own field initializers, so init() must not rely on
        // them.
        init();
    }

    public SegmentedControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SegmentedControl(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private static <E> EventBus getEventBus(SegmentedControl<E> control) {
        return control.eventBus;
    }

    private static <E> SegmentedControlItem<E> getItemForView(SegmentedControl<E> control, View view) {
        return control.getTag(view);
    }

    private TextView getChildTextViewAt(int index) {
        return (TextView) getChildAt(index);
    }

    /**
     * Scans the children in order and returns the first item whose value matches by
     * Objects.equals, so a null value matches an item with a null value. Returns null when no
     * child matches.
     */
    private SegmentedControlItem<E> getItemForValue(E value) {
        int                   count = this.getChildCount();
        SegmentedControlItem<E> v;

        for (int i = 0; i < count; i++) {
            v = getTag(getChildTextViewAt(i));
            if (Objects.equals(v.value, value)) {
                return v;
            }
        }

        return null;
    }

    private SegmentedControlItem<E> getSelectedItem() {
        return selectedItem;
    }

    @SuppressWarnings("unchecked")
    private SegmentedControlItem<E> getTag(View view) {
        return (SegmentedControlItem<E>) view.getTag();
    }

    private TextView newTextView(SegmentedControlItem<E> item) {
        TextView      view = new TextView(this.getContext());
        LayoutParams params;
        // Each segment gets weight 1.0 and init sets the weight sum to the item count, so with 3
        // items each segment takes a third of the space.
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT,
                                  1.0f);
        // Margins and padding are raw pixels, not scaled for screen density, while the text size
        // is in sp.
        params.setMargins(15, 5, 15, 8);

        view.setLayoutParams(params);
        view.setPadding(25, 5, 25, 8);

        view.setGravity(Gravity.CENTER);

        view.setText(item.name);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSizeSp);

        // The tag links the view back to its item for getItemForView and getItemForValue.
        view.setTag(item);
        view.setOnClickListener(this.itemOnClickListener);

        return view;
    }

    private void select(TextView view, boolean selected) {
        int color = selected
                    ? this.textColorSelected
                    : this.textColor;

        if (selected) {
            view.setTypeface(null, Typeface.BOLD);
            view.setBackground(this.backgroundSelected);
        } else {
            view.setTypeface(null, Typeface.NORMAL);
            view.setBackground(this.background);
        }

        view.setTextColor(color);
    }

    private void setSelectedItem(SegmentedControlItem<E> item) {
        TextView view;
        boolean  selected;
        int      count = this.getChildCount();

        this.selectedItem = item;

        for (int i = 0; i < count; i++) {
            view     = getChildTextViewAt(i);
            // Compares by identity, so item must be the very instance stored as a tag, which
            // getItemForValue returns. A null item leaves every segment built by newTextView
            // unselected.
            selected = (getTag(view) == item);
            select(view, selected);
        }
    }

    public abstract void init();

    public void init(Collection<SegmentedControlItem<E>> values,
                     Drawable background,
                     Drawable backgroundSelected,
                     int textColor,
                     int textColorSelected,
                     float textSizeSp) {
        TextView view;
        this.textColor         = textColor;
        this.textColorSelected = textColorSelected;
        this.background         = background;
        this.backgroundSelected = backgroundSelected;
        this.textSizeSp         = textSizeSp;

        this.setWeightSum(values.size());

        // Every new segment starts unselected, and none is selected until a value arrives. Calling
        // init again adds more views after the existing ones.
        for (SegmentedControlItem<E> item : values) {
            view = newTextView(item);
            select(view, false);
            this.addView(view);
        }
    }

    public void eventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void addHandler(Executor executor) {
        EventBus bus = this.eventBus;
        // Wraps this control with the given executor and adds the wrapper straight to the bus's
        // listeners.
        ExecutorSubscriber handler = new ExecutorSubscriber(executor, this);
        bus.listeners.add(handler);
    }

    public void removeHandler(Executor executor) {
        EventBus bus = this.eventBus;
        ExecutorSubscriber handler = new ExecutorSubscriber(executor, this);
        // Removal builds a fresh wrapper, so it finds the registered one only if the listeners
        // collection treats the two as equal.
        bus.listeners.remove(handler);
    }

    public E getSelectedItemValue() {
        return getSelectedItem().value;
    }

    /**
     * Accepts an event from the eventBus
     *
     * @param value an event from the eventBus
     */
    @Override
    public void handle(E value) {
        setSelectedItemValue(value);
    }

    public void setSelectedItemValue() {
        // Uses the bus's sticky field as the value to select, with an unchecked cast to E.
        setSelectedItemValue((E) this.eventBus.sticky);
    }

    public void setSelectedItemValue(E value) {
        SegmentedControlItem<E> item = getItemForValue(value);
        setSelectedItem(item);
    }
}

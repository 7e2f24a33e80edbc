/*
 * Keeps the six TextViews of one leg row in step with a LegViewModel whose display values are
 * ObservableField<String>s. setLeg and the field observers (reached through onFieldChange) only OR
 * bits into mDirtyFlags and request a rebind. executeBindings() later takes a snapshot of those
 * bits, rereads just the fields whose masks match and writes the matching views. Each field has
 * its own observer slot, 1 to 6, which is registered again on every read so observers follow the
 * field objects the leg holds now, and bit 0x80 stands for the full refresh set by invalidateAll.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrino.welrino.R;

public class LegRowBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two id'd views that carry no expressions to binding indexes 7 and 8; indexes 0 to 6
     * are found by tag, and sIncludes is null because the layout includes nothing.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leg_row_extra, 7);
        sViewsWithIds.put(R.id.leg_row_details, 8);
    }

    /**
     * May be null; then every text is set to null on the next pass.
     */
    private com.welrino.welrino.viewmodels.LegViewModel leg;
    public final TextView arrivalText;
    public final TextView departureText;
    public final TextView dateText;
    public final TextView durationHoursText;
    public final LinearLayout layoutDetails;
    public final TextView durationUnitText;
    private final RelativeLayout rootLayout;
    public final TextView stopsText;
    public final LinearLayout layoutExtra;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Captures the views from the bindings array by index, then marks everything dirty so the
     * first executeBindings() fills all six texts.
     */
    public LegRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observer slots: 0 for the leg itself and 1 to 6 for its string
        // fields.
        super(bindingComponent, root, 7);
        // 9 is the total view count, indexes 0 to 8, matching the largest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.arrivalText = (TextView) bindings[3];
        // Clears the binding tag that mapBindings used to find this view; views 7 and 8 were found
        // by id, so their tags are left alone.
        this.arrivalText.setTag(null);
        this.departureText = (TextView) bindings[2];
        this.departureText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.durationHoursText = (TextView) bindings[4];
        this.durationHoursText.setTag(null);
        this.layoutDetails = (LinearLayout) bindings[8];
        this.durationUnitText = (TextView) bindings[5];
        this.durationUnitText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stopsText = (TextView) bindings[6];
        this.stopsText.setTag(null);
        this.layoutExtra = (LinearLayout) bindings[7];
        setRootTag(root);
        // Runs last, so every final view field is assigned before a rebind can be requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, because 0x80 alone is in every mask of executeBindings() and finer
                // bits add nothing.
                mDirtyFlags = 0x80L;
        }
        // Views are written only later, in executeBindings(); this call just schedules that pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; only executeBindings() zeroes the flags, so
     * this turns false after a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is in every mask of executeBindings(), so a new leg rereads all six fields, including when the leg
     * is null.
     */
    public void setLeg(com.welrino.welrino.viewmodels.LegViewModel leg) {
        // Moves slot 0's observer to the new leg so its change events reach onFieldChange with
        // localFieldId 0; a null leg just drops the old observer.
        updateRegistration(0, leg);
        this.leg = leg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Handles only the leg variable id and returns false for any other id; an object of the wrong
     * type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.welrino.welrino.BR.leg) {
            setLeg((com.welrino.welrino.viewmodels.LegViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number given to updateRegistration, so slot N maps to dirty bit 1
     * << N (slot 1 to 0x2, slot 6 to 0x40); a true result tells the base class the change matters
     * and a rebind should be requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeg((com.welrino.welrino.viewmodels.LegViewModel) object, fieldId);
            case 1 :
                return onChangeFirst((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSecond((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeThird((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFourth((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeFifth((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeSixth((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change id, and sets 0x1 so every text is reread;
     * a change reported for any single property returns false and causes no rebind.
     */
    private boolean onChangeLeg(com.welrino.welrino.viewmodels.LegViewModel Leg, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 1 holds leg.arrivalText, so a change there dirties only the arrival text, through bit
     * 0x2.
     */
    private boolean onChangeFirst(android.databinding.ObservableField<String> First, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 2 holds leg.departureText; bit 0x4.
     */
    private boolean onChangeSecond(android.databinding.ObservableField<String> Second, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 3 holds leg.dateText; bit 0x8.
     */
    private boolean onChangeThird(android.databinding.ObservableField<String> Third, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 4 holds leg.durationUnit; bit 0x10.
     */
    private boolean onChangeFourth(android.databinding.ObservableField<String> Fourth, int fieldId) {
        switch (fieldId) {
        case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds leg.stopsText; bit 0x20.
     */
    private boolean onChangeFifth(android.databinding.ObservableField<String> Fifth, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 6 holds leg.durationHours; bit 0x40.
     */
    private boolean onChangeSixth(android.databinding.ObservableField<String> Sixth, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives while views are being
     * written sets fresh bits for the next pass instead of being lost. Each block rereads one
     * field only when its mask hits: an arrivalText change leaves the flags at 0x2, which matches
     * 0x83 but not 0x85, so only arrivalText is read and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> sixthLegViewModelDurationHours = null;
        com.welrino.welrino.viewmodels.LegViewModel leg = this.leg;
        android.databinding.ObservableField<String> fourthLegViewModelDurationUnit = null;
        java.lang.String firstLegViewModelArrivalTextGet = null;
        android.databinding.ObservableField<String> fifthLegViewModelStopsText = null;
        java.lang.String secondLegViewModelDepartureTextGet = null;
        java.lang.String thirdLegViewModelDateTextGet = null;
        java.lang.String fourthLegViewModelDurationUnitGet = null;
        android.databinding.ObservableField<String> secondLegViewModelDepartureText = null;
        android.databinding.ObservableField<String> firstLegViewModelArrivalText = null;
        java.lang.String sixthLegViewModelDurationHoursGet = null;
        java.lang.String fifthLegViewModelStopsTextGet = null;
        android.databinding.ObservableField<String> thirdLegViewModelDateText = null;

        // 0x83 is leg (0x1), arrivalText (0x2) and invalidateAll (0x80).
        if ((dirtyFlags & 0x83L) != 0) {


                if (leg != null) {
                    // read firstLegViewModelArrivalText = leg.arrivalText
                    firstLegViewModelArrivalText = leg.arrivalText;
                }
                // Called even with a null field, so the slot's observer leaves any field object
                // the leg no longer holds; with a null leg the slot is simply cleared.
                updateRegistration(1, firstLegViewModelArrivalText);


                // A null field leaves the value null, and that null is still passed to setText
                // below.
                if (firstLegViewModelArrivalText != null) {
                    // read firstLegViewModelArrivalText.get()
                    firstLegViewModelArrivalTextGet = firstLegViewModelArrivalText.get();
                }
        }
        // 0x85 is leg, departureText (0x4) and invalidateAll.
        if ((dirtyFlags & 0x85L) != 0) {


                if (leg != null) {
                    // read secondLegViewModelDepartureText = leg.departureText
                    secondLegViewModelDepartureText = leg.departureText;
                }
                updateRegistration(2, secondLegViewModelDepartureText);


                if (secondLegViewModelDepartureText != null) {
                    // read secondLegViewModelDepartureText.get()
                    secondLegViewModelDepartureTextGet = secondLegViewModelDepartureText.get();
                }
        }
        // 0x89 uses dateText (0x8).
        if ((dirtyFlags & 0x89L) != 0) {


                if (leg != null) {
                    // read thirdLegViewModelDateText = leg.dateText
                    thirdLegViewModelDateText = leg.dateText;
                }
                updateRegistration(3, thirdLegViewModelDateText);


                if (thirdLegViewModelDateText != null) {
                    // read thirdLegViewModelDateText.get()
                    thirdLegViewModelDateTextGet = thirdLegViewModelDateText.get();
                }
        }
        // 0x91 uses durationUnit (0x10).
        if ((dirtyFlags & 0x91L) != 0) {


                if (leg != null) {
                    // read fourthLegViewModelDurationUnit = leg.durationUnit
                    fourthLegViewModelDurationUnit = leg.durationUnit;
                }
                updateRegistration(4, fourthLegViewModelDurationUnit);


                if (fourthLegViewModelDurationUnit != null) {
                    // read fourthLegViewModelDurationUnit.get()
                    fourthLegViewModelDurationUnitGet = fourthLegViewModelDurationUnit.get();
                }
        }
        // 0xa1 uses stopsText (0x20).
        if ((dirtyFlags & 0xa1L) != 0) {


                if (leg != null) {
                    // read fifthLegViewModelStopsText = leg.stopsText
                    fifthLegViewModelStopsText = leg.stopsText;
                }
                updateRegistration(5, fifthLegViewModelStopsText);


                if (fifthLegViewModelStopsText != null) {
                    // read fifthLegViewModelStopsText.get()
                    fifthLegViewModelStopsTextGet = fifthLegViewModelStopsText.get();
                }
        }
        // 0xc1 uses durationHours (0x40).
        if ((dirtyFlags & 0xc1L) != 0) {


                if (leg != null) {
                    // read sixthLegViewModelDurationHours = leg.durationHours
                    sixthLegViewModelDurationHours = leg.durationHours;
                }
                updateRegistration(6, sixthLegViewModelDurationHours);


                if (sixthLegViewModelDurationHours != null) {
                    // read sixthLegViewModelDurationHours.get()
                    sixthLegViewModelDurationHoursGet = sixthLegViewModelDurationHours.get();
                }
        }
        // All writes come after all reads and reuse each read's mask, so a view is written only in
        // a pass where its value was just read.
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalText, firstLegViewModelArrivalTextGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departureText, secondLegViewModelDepartureTextGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, thirdLegViewModelDateTextGet);
        }
        // durationHoursText shows durationHours (bit 0x40, mask 0xc1) and durationUnitText shows durationUnit.
        // The mask follows the source field, not the view name.
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationHoursText, sixthLegViewModelDurationHoursGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationUnitText, fourthLegViewModelDurationUnitGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stopsText, fifthLegViewModelStopsTextGet);
        }
    }

    /**
     * Accepts only a view whose tag is the one this layout sets on its root; any other tag, null
     * included, throws instead of binding the wrong layout.
     */
    public static LegRowBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/leg_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LegRowBinding(bindingComponent, view);
    }

}

/*
 * Binds a flight itinerary card to a CancellationViewModel, showing four of its observable string
 * fields in text views and wiring three click listeners to it. setItinerary registers the model in
 * listener slot 0; executeBindings registers each field it reads in slots 2 to 5, and
 * onFieldChange turns a whole-object notice from slot N into dirty bit 1<<N. Only views whose bits
 * are set get refreshed, then the included BaseItineraryViewBinding executes its own pending
 * bindings. BaseTripDetailsViewBinding holds this binding at its index 7, and invalidates and
 * executes it along with its own views.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrino.welrino.R;
import com.welrino.welrino.viewmodels.CancellationViewModel;

public class FlightItineraryViewBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for views found by id rather than binding tag, at indices 8 to 13; their tags are not
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included binding, placed at index 7 and rebound at the end of every executeBindings pass.
     */
    public final BaseItineraryViewBinding baseItineraryView;
    public final TextView titleText;
    public final RelativeLayout headerLayout;
    public final TextView subtitleText;
    public final LinearLayout detailsLayout;
    public final ImageView iconImage;
    public final ImageView logoImage;
    public final TextView departureText;
    public final TextView arrivalText;
    public final TextView durationText;
    public final RelativeLayout stopsLayout;
    private final LinearLayout cardLayout;
    private final RelativeLayout priceLayout;
    private final LinearLayout actionLayout;
    private CancellationViewModel itinerary;
    /**
     * These three listeners are created lazily in executeBindings and then reused, with only their
     * model reference replaced.
     */
    private ItineraryCardClickListener cardClickListener;
    private ItineraryInfoClickListener infoClickListener;
    private ItineraryCancelClickListener cancelClickListener;
    /**
     * Bits: 0x1 a new model, 0x2 to 0x20 a change in listener slots 1 to 5, 0x40 full
     * invalidation; -1 keeps everything pending until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;

    public FlightItineraryViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 listener slots, matching cases 0 to 5 of onFieldChange.
        super(bindingComponent, root, 6);
        // 14 entries, indices 0 to 13; index 7 receives the included layout's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.baseItineraryView = (BaseItineraryViewBinding) bindings[7];
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[12];
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[8];
        this.iconImage = (ImageView) bindings[13];
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.priceLayout = (RelativeLayout) bindings[1];
        this.priceLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        this.logoImage = (ImageView) bindings[9];
        this.departureText = (TextView) bindings[2];
        this.departureText.setTag(null);
        this.arrivalText = (TextView) bindings[4];
        this.arrivalText.setTag(null);
        this.durationText = (TextView) bindings[11];
        this.stopsLayout = (RelativeLayout) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view at index 1 hosts an included base_itinerary_view whose binding goes to index 7.
        sIncludes.setIncludes(1,
                new String[]{"base_itinerary_view"},
                new int[]{7},
                new int[]{R.layout.base_itinerary_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.logo_image, 9);
        sViewsWithIds.put(R.id.stops_layout, 10);
        sViewsWithIds.put(R.id.duration_text, 11);
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.icon_image, 13);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x40; since every refresh mask includes it, finer bits
            // would add nothing.
            mDirtyFlags = 0x40L;
        }
        this.baseItineraryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts, since executeBindings always runs its
        // bindings.
        if (baseItineraryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setItinerary(CancellationViewModel Itinerary) {
        // Moves slot 0 to the new model; a null model leaves every text null and every click
        // listener removed on the next pass.
        updateRegistration(0, Itinerary);
        this.itinerary = Itinerary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.welrino.welrino.BR.itinerary);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (variableId == com.welrino.welrino.BR.itinerary) {
            setItinerary((CancellationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 the model, 1 typed as the
        // included base layout binding, 2 to 5 the observed string fields.
        switch (localFieldId) {
            case 0:
                return onChangeItinerary((CancellationViewModel) object, fieldId);
            case 1:
                return onChangeBaseItinerary((BaseItineraryViewBinding) object, fieldId);
            case 2:
                return onChangeItineraryHeader((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItineraryDate((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeItineraryIcon((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItineraryStatus((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItinerary(CancellationViewModel Itinerary, int fieldId) {
        switch (fieldId) {
            // Only property id 0, the whole-object notice, sets the slot's bit; any other id
            // returns false and no rebind follows. The same holds for the other onChange methods.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBaseItinerary(BaseItineraryViewBinding BaseItinerary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItineraryHeader(android.databinding.ObservableField<String> ItineraryHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItineraryDate(android.databinding.ObservableField<String> ItineraryDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItineraryIcon(android.databinding.ObservableField<String> ItineraryIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItineraryStatus(android.databinding.ObservableField<String> ItineraryStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a notice arriving mid-pass sets bits for the
            // next pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itineraryDateGet = null;
        java.lang.String itineraryStatusGet = null;
        java.lang.String itineraryHeaderGet = null;
        java.lang.String itineraryTotalGet = null;
        CancellationViewModel itineraryGet = null;
        android.databinding.ObservableField<String> itineraryDate = null;
        ItineraryInfoClickListener mItineraryInfoClickIt = null;
        ItineraryCardClickListener mItineraryCardClickIt = null;
        android.databinding.ObservableField<String> itineraryStatus = null;
        android.databinding.ObservableField<String> itineraryHeader = null;
        android.databinding.ObservableField<String> itineraryTotal = null;
        ItineraryCancelClickListener mItineraryCancelClickIt = null;
        // Read straight from the field; this class has no getter for it.
        itineraryGet = this.itinerary;

        // 0x7d leaves out only 0x2, so a change flagged by slot 1 alone skips every field read and
        // only reaches the included layout's executePendingBindings at the end.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Masks are 0x40 | 0x1 | the field's own bit. For example a new cancellationFee value
            // sets 0x8, which matches 0x49 but none of 0x45, 0x41, 0x51 or 0x61, so only
            // arrivalText's text is reset and the listeners stay as they are.
            if (((dirtyFlags & 0x45L) != 0)) {

                if (itineraryGet != null) {
                    // read itinerary.totalText
                    itineraryTotal = ((itineraryGet)).price;
                }
                // Re-registering each pass moves slot 2 to the price field of the current model,
                // or to null with no model.
                updateRegistration(2, itineraryTotal);

                if (itineraryTotal != null) {
                    itineraryTotalGet = itineraryTotal.get();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                if (itineraryGet != null) {
                    // read itinerary.dateText
                    itineraryDate = ((itineraryGet)).cancellationFee;
                }
                updateRegistration(3, itineraryDate);

                if (itineraryDate != null) {
                    itineraryDateGet = itineraryDate.get();
                }
            }
            // 0x41 has no field bit because the listeners depend only on which model is bound, so
            // they are refreshed only on a new model or full invalidation.
            if (((dirtyFlags & 0x41L) != 0)) {

                // With a null model all three stay null, and the block below then clears the
                // listeners.
                if (itineraryGet != null) {
                    // read itinerary::onCardClick
                    mItineraryCardClickIt = ((cardClickListener == null) ? (cardClickListener = new ItineraryCardClickListener()) : cardClickListener).setItinerary(itineraryGet);
                    // read itinerary::onCancelClick
                    mItineraryCancelClickIt = ((cancelClickListener == null) ? (cancelClickListener = new ItineraryCancelClickListener()) : cancelClickListener).setItinerary(itineraryGet);

                    // read itinerary::onInfoClick
                    mItineraryInfoClickIt = ((infoClickListener == null) ? (infoClickListener = new ItineraryInfoClickListener()) : infoClickListener).setItinerary(itineraryGet);
                }
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                if (itineraryGet != null) {
                    // read itinerary.headerText
                    itineraryHeader = ((itineraryGet)).subtitleText;
                }
                updateRegistration(4, itineraryHeader);

                if (itineraryHeader != null) {
                    itineraryHeaderGet = itineraryHeader.get();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                if (itineraryGet != null) {
                    // read itinerary.statusFlag
                    itineraryStatus = ((itineraryGet)).titleText;
                }
                updateRegistration(5, itineraryStatus);

                if (itineraryStatus != null) {
                    itineraryStatusGet = itineraryStatus.get();
                }
            }

        }

        // The view titleText shows the model's titleText field, and subtitleText its subtitleText
        // field.
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itineraryStatusGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itineraryHeaderGet);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // arrivalText both shows cancellationFee and takes the cancel listener, so tapping
            // that text fires the cancel listener.
            this.cardLayout.setOnClickListener(mItineraryCardClickIt);
            this.actionLayout.setOnClickListener(mItineraryInfoClickIt);
            this.arrivalText.setOnClickListener(mItineraryCancelClickIt);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // departureText shows the model's price field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departureText, itineraryTotalGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalText, itineraryDateGet);
        }
        // Runs every pass, so the included layout is refreshed even when only its slot-1 bit was
        // set.
        this.baseItineraryView.executePendingBindings();
    }

    public static FlightItineraryViewBinding bind(View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise the constructor's casts would not
        // match, so it throws instead.
        if (!"layout/flight_itinerary_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlightItineraryViewBinding(bindingComponent, view);
    }
}

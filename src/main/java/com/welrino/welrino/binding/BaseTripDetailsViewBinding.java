/*
 * Binds a trip-details layout to an ItineraryViewModel and keeps its views in step with that
 * model's observable fields. setTripDetails, or setVariable with the tripDetails id, stores the
 * model and registers it in listener slot 0. Each observable field read during executeBindings is
 * registered in its own slot, and onFieldChange turns a whole-object notice from slot N into dirty
 * bit 1<<N. Bits collect in mDirtyFlags under the object's lock, and requestRebind schedules
 * executeBindings, which reads and sets only what the set bits select. That pass ends by running
 * the included FlightItineraryViewBinding, which invalidateAll and hasPendingBindings also reach.
 */
package com.welrino.welrino.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrino.welrino.R;
import com.welrino.welrino.viewmodels.ItineraryViewModel;

public class BaseTripDetailsViewBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indices for views found by id rather than by binding tag; the
     * constructor does not clear the tags of these views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View expandButton;
    public final ImageView expandIcon;
    public final LinearLayout detailsContainer;
    public final FlightItineraryViewBinding itineraryView;
    public final FrameLayout loadingOverlay;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final RelativeLayout summaryLayout;
    public final TextView subtitleText;
    public final TextView dateText;
    public final LinearLayout footerLayout;
    private final RelativeLayout headerLayout;
    private ItineraryViewModel tripDetails;
    /**
     * Created on the first rebind that has a model and reused after that; only the model it points
     * at is swapped.
     */
    private TripDetailsClickListener clickListener;
    /**
     * Pending-work bits: 0x1 a new model, 0x2 to 0x40 a change in listener slots 1 to 6, 0x80 a
     * full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // Size 13 matches the binding array mapped in the constructor, indices 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view at index 4 hosts an included flight_itinerary_view, whose binding is placed at
        // index 7 of the mapped array.
        sIncludes.setIncludes(4,
                new String[]{"flight_itinerary_view"},
                new int[]{7},
                new int[]{R.layout.flight_itinerary_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_toolbar, 8);
        sViewsWithIds.put(R.id.trip_summary_layout, 9);
        sViewsWithIds.put(R.id.status_icon, 10);
        sViewsWithIds.put(R.id.travelers_text, 11);
        sViewsWithIds.put(R.id.trip_flights_container, 12);
    }

    public BaseTripDetailsViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of listener slots, one for each case 0 to 6 of onFieldChange.
        super(bindingComponent, root, 7);
        // Walks the view tree once and fills a 13-entry array, placing each view by its binding
        // tag or its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.expandButton = (View) bindings[5];
        // Views located by binding tag have that tag cleared once stored; views found through
        // sViewsWithIds keep theirs.
        this.expandButton.setTag(null);
        this.expandIcon = (ImageView) bindings[6];
        this.expandIcon.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[11];
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.itineraryView = (FlightItineraryViewBinding) bindings[7];
        this.loadingOverlay = (FrameLayout) bindings[4];
        this.loadingOverlay.setTag(null);
        this.statusIcon = (ImageView) bindings[10];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.toolbar = (Toolbar) bindings[8];
        this.summaryLayout = (RelativeLayout) bindings[9];
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[12];
        setRootTag(root);
        // Schedules a first full bind, so views are filled even before a model is set; with no
        // model, texts are null and visibilities 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 0x80 alone already selects every refresh block, so
            // any finer bits would add nothing.
            mDirtyFlags = 0x80L;
        }
        // Cascades so the included layout is fully rebound as well.
        this.itineraryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts too, because executeBindings always
        // finishes by executing its bindings.
        if (itineraryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTripDetails(ItineraryViewModel TripDetails) {
        // Points the slot-0 listener at the new model, so a notice from it sets bit 0x1 and the
        // previous model is no longer observed.
        updateRegistration(0, TripDetails);
        this.tripDetails = TripDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ItineraryViewModel getTripDetails() {
        return tripDetails;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (variableId == com.welrino.welrino.BR.tripDetails) {
            setTripDetails((ItineraryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 the model, 1 to 4 and 6
        // its observable fields, and 5 typed as the included layout binding.
        switch (localFieldId) {
            case 0:
                return onChangeTripDetails((ItineraryViewModel) object, fieldId);
            case 1:
                return onChangeTripTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTripCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeTripSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeTripNote((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItinerary((FlightItineraryViewBinding) object, fieldId);
            case 6:
                return onChangeTripFlag((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTripDetails(ItineraryViewModel TripDetails, int fieldId) {
        switch (fieldId) {
            // Only property id 0, the whole-object notice, dirties the binding; a notice for any
            // other property returns false and triggers no rebind. The other onChange methods
            // follow the same rule with their own bit.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTripTitle(android.databinding.ObservableField<String> TripTitle, int fieldId) {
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

    private boolean onChangeTripCount(ObservableInt TripCount, int fieldId) {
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

    private boolean onChangeTripSubtitle(android.databinding.ObservableField<String> TripSubtitle, int fieldId) {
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

    private boolean onChangeTripNote(android.databinding.ObservableField<String> TripNote, int fieldId) {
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

    private boolean onChangeItinerary(FlightItineraryViewBinding Itinerary, int fieldId) {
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

    private boolean onChangeTripFlag(ObservableInt TripFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views are being
        // set raises new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripTitleGet = null;
        java.lang.String tripSubtitleGet = null;
        java.lang.String tripNoteGet = null;
        int tripFlagCombine = 0;
        ItineraryViewModel tripDetailsGet = null;
        ObservableInt expandedVisibility = null;
        ObservableInt tripFlag = null;
        int expandedVisibilityExpandedBooleanVi = 0;
        TripDetailsClickListener mTripDetailsClickListener = null;
        android.databinding.ObservableField<String> tripTitle = null;
        android.databinding.ObservableField<String> tripSubtitle = null;
        android.databinding.ObservableField<String> tripNote = null;

        tripDetailsGet = getTripDetails();

        // 0xdf is every bit except 0x20, so a change flagged only by slot 5 reads no model field
        // and only reaches the included layout's rebind at the end.
        if ((dirtyFlags & 0xdfL) != 0) {

            // Each mask is 0x80 | 0x1 | the field's own bit, so it fires on full invalidation, a
            // new model, or a change to that one field. For example a new travelersText value sets
            // only 0x2: 0x2 & 0x83 is non-zero but 0x2 & 0x85 is zero, so only dateText is reset.
            if (((dirtyFlags & 0x83L) != 0)) {

                if (tripDetailsGet != null) {
                    // read tripDetails.tripTitle
                    tripTitle = ((tripDetailsGet)).travelersText;
                }
                // Re-registering on every pass moves slot 1 to whatever field object the current
                // model holds, or to null when there is no model.
                updateRegistration(1, tripTitle);

                if (tripTitle != null) {
                    // read tripDetails.tripTitle.get()
                    tripTitleGet = tripTitle.get();
                }
            }
            if (((dirtyFlags & 0x81L) != 0) && tripDetailsGet != null) {

                // Reuses one listener instance, pointing it at the current model; with no model
                // this line is skipped, the local stays null and the views below lose their click
                // listener.
                mTripDetailsClickListener = ((clickListener == null) ? (clickListener = new TripDetailsClickListener()) : clickListener).setTripDetails(tripDetailsGet);
            }
            if (((dirtyFlags & 0x85L) != 0)) {

                if (tripDetailsGet != null) {
                    // read tripDetails.expandedVisibility
                    expandedVisibility = ((tripDetailsGet)).expandedVisibility;
                }
                updateRegistration(2, expandedVisibility);

                // With no model or field the value stays 0, which Android treats as View.VISIBLE.
                if (expandedVisibility != null) {
                    // read tripDetails.expandedVisibility.get()
                    expandedVisibilityExpandedBooleanVi = expandedVisibility.get();
                }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                if (tripDetailsGet != null) {
                    // read tripDetails.tripSubtitle
                    tripSubtitle = ((tripDetailsGet)).departureCode;
                }
                updateRegistration(3, tripSubtitle);

                if (tripSubtitle != null) {
                    // read tripDetails.tripSubtitle.get()
                    tripSubtitleGet = tripSubtitle.get();
                }
            }
            if (((dirtyFlags & 0x91L) != 0)) {

                if (tripDetailsGet != null) {
                    // read tripDetails.tripNote
                    tripNote = ((tripDetailsGet)).destinationCode;
                }
                updateRegistration(4, tripNote);

                if (tripNote != null) {
                    // read tripDetails.tripNote.get()
                    tripNoteGet = tripNote.get();
                }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (tripDetailsGet != null) {
                    // read tripDetails.tripFlag
                    tripFlag = ((tripDetailsGet)).collapsedVisibility;
                }
                updateRegistration(6, tripFlag);

                if (tripFlag != null) {
                    // read tripDetails.tripFlag.get()
                    tripFlagCombine = tripFlag.get();
                }
            }
        }

        if ((dirtyFlags & 0x81L) != 0) {

            // The button and its icon share one listener, so a click on either goes to the model's
            // onToggleClick.
            this.expandButton.setOnClickListener(mTripDetailsClickListener);
            this.expandIcon.setOnClickListener(mTripDetailsClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.expandButton.setVisibility(expandedVisibilityExpandedBooleanVi);
            this.expandIcon.setVisibility(expandedVisibilityExpandedBooleanVi);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.loadingOverlay.setVisibility(tripFlagCombine);
        }

        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, tripSubtitleGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // titleText shows destinationCode while subtitleText above shows departureCode.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tripNoteGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, tripTitleGet);
        }
        // Runs last so the included layout is brought up to date in the same call, whether or not
        // any of this binding's bits were set.
        this.itineraryView.executePendingBindings();
    }

    public static BaseTripDetailsViewBinding bind(View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag of the layout this class maps; any other view, or one with
        // no tag, throws rather than being cast into the wrong structure.
        if (!"layout/base_trip_details_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseTripDetailsViewBinding(bindingComponent, view);
    }
}

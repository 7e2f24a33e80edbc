/*
 * Binds a GroupedResultsViewModel to the trip-details layout. It finds the layout's views once and
 * listens to the view model and four of its observable fields. It copies their values into two
 * text views, the list's visibility, the second text's visibility and the action button's click
 * listener. Each source has a bit in mDirtyFlags; change callbacks and the setter set bits and ask
 * for a rebind. executeBindings then takes and clears the bits and updates only the views those
 * bits feed. The included base trip details binding is invalidated and executed alongside this
 * one.
 */
package com.welrino.welrino.binding;

import android.databinding.ObservableInt;
import android.view.View;

import com.welrino.welrino.BR;
import com.welrino.welrino.R;

public class TripDetailsBinding extends android.databinding.ViewDataBinding {

    /**
     * Ten view slots in all; the include declared at slot 1 places the base_trip_details_view
     * binding in slot 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sIncludes.setIncludes(1, new String[] {"base_trip_details_view"},
            new int[] {6}, new int[] {R.layout.base_trip_details_view});
        // Views found only by id take slots 7 to 9.
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.loading_overlay, 8);
        sViewsWithIds.put(R.id.responseProgressBar, 9);
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout contentLayout;
    public final com.welrino.welrino.binding.BaseTripDetailsViewBinding baseTripDetails;
    public final com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar loadingBar;
    public final android.widget.FrameLayout loadingContainer;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.LinearLayout actionLayout;
    public final android.widget.ImageView actionButton;
    // variables
    private com.welrino.welrino.viewmodels.GroupedResultsViewModel mViewModel;
    private com.welrino.welrino.binding.ClickHandler mClickHandler;
    /**
     * Bits: 0x1 view model, 0x2 quantityText, 0x4 hiddenText, 0x8 emptyVisibility, 0x10
     * hiddenVisibility, 0x20 included binding, 0x40 full refresh. The value -1 sets them all until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TripDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six observable slots, ids 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        // Each bound view's tag is cleared once mapBindings has found it.
        this.recyclerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[7];
        this.baseTripDetails = (com.welrino.welrino.binding.BaseTripDetailsViewBinding) bindings[6];
        this.loadingBar = (com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar) bindings[9];
        this.loadingContainer = (android.widget.FrameLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.actionButton = (android.widget.ImageView) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Starting with the full-refresh bit makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this one bit forces all views
                // to be recomputed.
                mDirtyFlags = 0x40l;
        }
        baseTripDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of its own is set or the included binding has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseTripDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(com.welrino.welrino.viewmodels.GroupedResultsViewModel ViewModel) {
        // Slot 0 now listens to the new view model and drops any listener on the previous one.
        // Setting 0x1 refreshes every view, since each mask includes 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.welrino.welrino.viewmodels.GroupedResultsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (variableId == com.welrino.welrino.BR.viewModel) {
            setViewModel((com.welrino.welrino.viewmodels.GroupedResultsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 view model, 1 quantityText, 2
        // hiddenText, 3 emptyVisibility, 4 hiddenVisibility, 5 included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welrino.welrino.viewmodels.GroupedResultsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelHiddenVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeBaseTripDetails((com.welrino.welrino.binding.BaseTripDetailsViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welrino.welrino.viewmodels.GroupedResultsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice (BR._all) marks the source dirty; a notice for a single
            // property id returns false and triggers no rebind. The handlers below follow the same
            // rule.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHiddenVisibility(ObservableInt ViewModelHiddenVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBaseTripDetails(com.welrino.welrino.binding.BaseTripDetailsViewBinding BaseTripDetails, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // Sets 0x20, which no mask in executeBindings tests; the included binding
                    // updates through the executePendingBindings call at the end instead.
                    mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelTitle = null;
        com.welrino.welrino.viewmodels.GroupedResultsViewModel viewModel = mViewModel;
        int viewModelEmptyVisibilityGet = 0;
        String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelSubtitle = null;
        ObservableInt viewModelHiddenVisibility = null;
        com.welrino.welrino.binding.ClickHandler clickHandler = null;
        int viewModelHiddenVisibilityGet = 0;
        ObservableInt viewModelEmptyVisibility = null;
        String viewModelSubtitleGet = null;

        // 0x5f covers every bit except 0x20, so a change only in the included binding skips all
        // the reads below.
        if ((dirtyFlags & 0x5fl) != 0) {


            // Example: a quantityText change sets 0x2. 0x2 & 0x43 is non-zero, so this block
            // re-reads the field, while 0x2 masked with 0x45, 0x49, 0x51 or 0x41 is zero, so the
            // other reads and view writes are skipped.
            if ((dirtyFlags & 0x43l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantityText
                        viewModelTitle = viewModel.quantityText;
                    }
                    // Registering null when there is no view model removes the listener from the
                    // old field; slots 2 to 4 below work the same way.
                    updateRegistration(1, viewModelTitle);


                // The title slot holds quantityText, and its text goes to mboundView3.
                if (viewModelTitle != null) {
                    // read viewModel.quantityText.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x41l) != 0) {

                    if (viewModel != null) {
                        // the click listener instance is reused across rebinds
                        if (mClickHandler == null) {
                            mClickHandler = new com.welrino.welrino.binding.ClickHandler();
                        }
                        // The handler object is kept between passes and only its target is
                        // swapped. With no view model, clickHandler stays null and the button's
                        // listener is removed at the end.
                        clickHandler = mClickHandler.setViewModel(viewModel);
                    }

            }
            if ((dirtyFlags & 0x45l) != 0) {

                    // hiddenText supplies mboundView4's text.
                    if (viewModel != null) {
                        // read viewModel.hiddenText
                        viewModelSubtitle = viewModel.hiddenText;
                    }
                    updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.hiddenText.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x49l) != 0) {

                    // With no view model or field the value stays 0, which is View.VISIBLE, so the
                    // list is shown.
                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.emptyVisibility;
                    }
                    updateRegistration(3, viewModelEmptyVisibility);


                if (viewModelEmptyVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x51l) != 0) {

                    // hiddenVisibility controls mboundView4, with the same default of 0 (visible)
                    // when it is missing.
                    if (viewModel != null) {
                        // read viewModel.hiddenVisibility
                        viewModelHiddenVisibility = viewModel.hiddenVisibility;
                    }
                    updateRegistration(4, viewModelHiddenVisibility);


                if (viewModelHiddenVisibility != null) {
                    // read viewModel.hiddenVisibility.get()
                    viewModelHiddenVisibilityGet = viewModelHiddenVisibility.get();
                }
            }
        }
        // Views are written only after all reads, each under the same mask as the value it shows.
        if ((dirtyFlags & 0x49l) != 0) {

            this.recyclerView.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x43l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x45l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x51l) != 0) {

            this.mboundView4.setVisibility(viewModelHiddenVisibilityGet);
        }
        if ((dirtyFlags & 0x41l) != 0) {

            this.actionButton.setOnClickListener(clickHandler);
        }
        // Runs on every pass, whatever bits were set, so the included binding applies its own
        // pending changes here.
        baseTripDetails.executePendingBindings();
    }
    public static TripDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException before a binding is built.
        if (!"layout/activity_trip_details_alternative_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TripDetailsBinding(bindingComponent, view);
    }
}

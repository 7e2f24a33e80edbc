/*
 * Binds a HiddenResultsViewModel to a screen that embeds base_trip_details_view, showing the
 * model's hiddenText in a label and sending icon clicks to onTripDetailsClick. setModel marks bit
 * 1, a hiddenText change marks bit 2 through slot 1, and a change routed from the include marks
 * bit 4 through slot 2. executeBindings clears the bits under the lock, updates the label and the
 * icon listener as their masks allow, and then runs the include's pending bindings. invalidateAll
 * and hasPendingBindings also cover the include.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.viewmodels.HiddenResultsViewModel;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class TripDetailsNoBetterDealBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final BaseTripDetailsViewBinding includedView;
    public final CircleProgressBar progressBar;
    public final FrameLayout progressContainer;
    public final LinearLayout container;
    public final ImageView icon;
    private final RelativeLayout root;
    private final TextView label;
    private TripDetailsNoBetterDealClickListener listener;
    // Bit flags marking which bindings still have to be re-evaluated
    private long mDirtyFlags = -1;
    private HiddenResultsViewModel model;

    static {
        // 7 slots: 0 root, 1 container, 2 icon, 3 label, 4 the include held in slot 1's view, and
        // 5 and 6 the overlay and progress bar found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"base_trip_details_view"}, new int[]{4}, new int[]{R.layout.base_trip_details_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_overlay, 5);
        sViewsWithIds.put(R.id.responseProgressBar, 6);
    }

    public TripDetailsNoBetterDealBinding(android.databinding.DataBindingComponent component, View root) {
        // 3 observable slots: model, hiddenText and the include, in the order onFieldChange
        // handles them.
        super(component, root, 3);
        Object[] bindings = mapBindings(component, root, 7, INCLUDES, sViewsWithIds);
        this.includedView = (BaseTripDetailsViewBinding) bindings[4];
        this.progressBar = (CircleProgressBar) bindings[6];
        this.progressContainer = (FrameLayout) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is in both masks in executeBindings(), so the next pass recomputes the label and the icon
            // listener.
            this.mDirtyFlags = 8;
        }
        // Invalidating the include as well makes a full refresh reach the embedded views.
        this.includedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone still reports true.
        return this.includedView.hasPendingBindings();
    }

    public void setModel(HiddenResultsViewModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 1 is in both masks, 9 and 11, so a new model refreshes the label text and the
            // icon listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.welrino.welrino.BR.model) {
            setModel((HiddenResultsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((HiddenResultsViewModel) object, fieldId);
            case 1:
                return this.onChangeHiddenText((android.databinding.ObservableField) object, fieldId);
            case 2:
                return this.onChangeIncludedView((BaseTripDetailsViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(HiddenResultsViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Example: a hiddenText change sets bit 2; 2 & 11 = 2 but 2 & 9 = 0, so the label is rewritten
     * and the listener is kept.
     */
    private boolean onChangeHiddenText(android.databinding.ObservableField<String> HiddenText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeIncludedView(BaseTripDetailsViewBinding IncludedView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 4 is in neither mask in executeBindings; it only keeps
                    // hasPendingBindings true until the pass runs.
                    this.mDirtyFlags |= 4;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HiddenResultsViewModel model = this.model;
        String HiddenTextGetString = null;
        TripDetailsNoBetterDealClickListener modelOnTripDetailsClickAndroidViewV = null;
        // 11 is 8 | 2 | 1; the hiddenText read below needs no inner check because its mask is this
        // same 11.
        if ((dirtyFlags & 11) != 0) {
            // Guarded by model != null, so with no model the listener is left untouched and null
            // is applied to the icon.
            if ((dirtyFlags & 9) != 0 && model != null) {
                if (this.listener == null) {
                    this.listener = new TripDetailsNoBetterDealClickListener();
                }
                modelOnTripDetailsClickAndroidViewV = this.listener.setModel(model);
            }
            android.databinding.ObservableField<String> HiddenText = null;
            if (model != null) {
                HiddenText = model.hiddenText;
            }
            // Re-points slot 1 at the current model's hiddenText so its set() calls reach
            // onChangeHiddenText; a null model registers null.
            updateRegistration(1, HiddenText);

            if (HiddenText != null) {
                HiddenTextGetString = HiddenText.get();
            }
        }
        if ((dirtyFlags & 11) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, HiddenTextGetString);
        }
        if ((dirtyFlags & 9) != 0) {
            // Setting null removes the icon's click listener when there is no model.
            this.icon.setOnClickListener(modelOnTripDetailsClickAndroidViewV);
        }
        // Runs on every pass regardless of flags, so the include is brought up to date each time.
        this.includedView.executePendingBindings();
    }

    public static TripDetailsNoBetterDealBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Any other tag, or a missing one, makes bind throw.
        if ("layout/activity_trip_details_no_better_deal_0".equals(view.getTag())) {
            return new TripDetailsNoBetterDealBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Holds the views of a non-refundable trip screen and drives only the embedded
 * base_trip_details_view binding. Nothing is written to its own views: executeBindings clears this
 * binding's flags and then runs the include's pending bindings. onFieldChange turns a model change
 * into bit 1 and an include change into bit 2, while invalidateAll and hasPendingBindings pass
 * through to the include.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.viewmodels.BasicItineraryViewModel;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class TripDetailsNonRefundableBinding
        extends android.databinding.ViewDataBinding {

    /**
     * Filled once in the static block and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    public final BaseTripDetailsViewBinding includedView;
    public final CircleProgressBar progressBar;
    public final FrameLayout progressContainer;
    public final TextView text;
    public final RelativeLayout container;
    private final RelativeLayout root;
    // Bit flags marking which bindings still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public final LinearLayout content;

    static {
        // 7 slots: 0 root, 1 content holding the include, 2 the include's binding, and 3 to 6 the
        // container, text, overlay and progress bar found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"base_trip_details_view"}, new int[]{2}, new int[]{R.layout.base_trip_details_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.non_refundable_container, 3);
        sViewsWithIds.put(R.id.non_refundable_text, 4);
        sViewsWithIds.put(R.id.loading_overlay, 5);
        sViewsWithIds.put(R.id.responseProgressBar, 6);
    }

    public TripDetailsNonRefundableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observable slots, matching the model and include cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        this.includedView = (BaseTripDetailsViewBinding) bindings[2];
        this.progressBar = (CircleProgressBar) bindings[6];
        this.progressContainer = (FrameLayout) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        // Only root and content have their tags cleared; the other views are reached by id.
        this.root.setTag(null);
        this.text = (TextView) bindings[4];
        this.container = (RelativeLayout) bindings[3];
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set by no change handler. It only keeps hasPendingBindings() true until the next pass clears
            // it.
            this.mDirtyFlags = 4L;
        }
        // The include is invalidated too, so a full refresh also reaches the embedded views.
        this.includedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Once this binding's flags are clear, the answer depends only on the include.
        return this.includedView.hasPendingBindings();
    }

    public void setModel(BasicItineraryViewModel model) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for BR.model, so the caller treats the model as this layout's variable.
        if (variableId == com.welrino.welrino.BR.model) {
            setModel((BasicItineraryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((BasicItineraryViewModel) object, fieldId);
            case 1:
                return this.onChangeIncludedView((BaseTripDetailsViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(BasicItineraryViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bits 1 and 2 only make hasPendingBindings return true until the next
                    // executeBindings clears them.
                    this.mDirtyFlags |= 1L;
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
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags makes hasPendingBindings() fall back to the include's own answer until something marks
        // this binding dirty again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the include on each pass, which is how changes inside base_trip_details_view get
        // applied for this screen.
        this.includedView.executePendingBindings();
    }

    public static TripDetailsNonRefundableBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, makes bind throw.
        if ("layout/activity_trip_details_non_refundable_0".equals(view.getTag())) {
            return new TripDetailsNonRefundableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Gives typed access to a dialog's three radio buttons, three texts and a prefixed input field
 * with its layout, for code that reads and sets these views directly.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrino.welrino.utils.PrefixedEditText;

/**
 * Binding for the verify details dialog with no observable fields. Every view except the root is
 * found through the id table, and nothing is bound in executeBindings().
 */
public class VerifyDetailsDialogBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The keys are view ids written as integer literals rather than R.id constants, so they
        // must equal the ids the resource build gives this layout's views; they map to binding
        // indexes 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131558503, 1);
        sViewsWithIds.put(2131558900, 2);
        sViewsWithIds.put(2131558948, 3);
        sViewsWithIds.put(2131558949, 4);
        sViewsWithIds.put(2131558950, 5);
        sViewsWithIds.put(2131558951, 6);
        sViewsWithIds.put(2131558952, 7);
        sViewsWithIds.put(2131558953, 8);
    }

    public final RadioButton radioFirst;
    public final TextView textFirst;
    private final LinearLayout rootLayout;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final TextView textSecond;
    public final TextView textThird;
    public final PrefixedEditText inputField;
    public final TextInputLayout inputLayout;
    private long mDirtyFlags = -1L;

    public VerifyDetailsDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        // Nine views: the root at index 0, found by tag, and indexes 1 to 8, found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.radioFirst = (RadioButton) bindings[3];
        this.textFirst = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.radioSecond = (RadioButton) bindings[5];
        this.radioThird = (RadioButton) bindings[6];
        this.textSecond = (TextView) bindings[2];
        this.textThird = (TextView) bindings[1];
        this.inputField = (PrefixedEditText) bindings[8];
        this.inputLayout = (TextInputLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only dirty bit used, and executeBindings() just clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * Accepts no variables; every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observers are ever registered, so no change can dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the flags, so hasPendingBindings() turns false after the first pass; no view is
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Requires the root tag that this layout sets; any other tag, null included, throws.
     */
    public static VerifyDetailsDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/verify_details_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyDetailsDialogBinding(bindingComponent, view);
    }

}

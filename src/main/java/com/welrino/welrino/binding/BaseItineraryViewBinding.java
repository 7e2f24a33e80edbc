/*
 * Keeps a title row and the views around it in step with an AirlineViewModel. setItinerary or
 * setVariable stores the model and marks bit 1, and changes to the model's logo or name fields
 * mark bits 2 and 4 through onFieldChange. executeBindings takes and clears those bits under the
 * object lock, reads only the values their masks select, and then writes the drawable, the text
 * and the click listener. mDirtyFlags is the state shared by the setters, the change callbacks and
 * the binding pass, so every access to it is synchronized.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrino.welrino.viewmodels.AirlineViewModel;

/**
 * Binds an AirlineViewModel. There are no includes, so hasPendingBindings() checks only this binding's own flags,
 * and invalidateAll() resets nothing else.
 */
public class BaseItineraryViewBinding extends android.databinding.ViewDataBinding {

    /**
     * With no include table and no id table, mapBindings fills its four slots from the layout's
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView title;
    public final LinearLayout container;
    public final LinearLayout content;
    private final ScrollView scrollView;
    /**
     * Created on the first pass that has a model and reused afterwards; each pass points it at the
     * current model.
     */
    private BaseItineraryViewClickListener listener;
    // Bit flags marking which bindings still have to be re-evaluated
    private long mDirtyFlags = -1;
    private AirlineViewModel model;

    public BaseItineraryViewBinding(android.databinding.DataBindingComponent component, View root) {
        // 3 is the number of observable slots: 0 for the model, 1 for the logo field and 2 for the
        // name field, matching the cases in onFieldChange.
        super(component, root, 3);

        // Slot 0 is the root content view, 1 the title, 2 the scroll view and 3 the container; the
        // setTag(null) calls clear the tags used to find them.
        Object[] bindings = mapBindings(component, root, 4, INCLUDES, sViewsWithIds);

        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.content = (LinearLayout) bindings[0];
        this.content.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is in every mask in executeBindings(), so the next pass recomputes the icon, the title text and
            // the listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItinerary(AirlineViewModel model) {
        // Slot 0 follows the model object itself, so its own property changes reach onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 1 is in masks 11, 13 and 9 (1 & 11 = 1, 1 & 13 = 1, 1 & 9 = 1), so a new model
            // refreshes the icon, the text and the listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views are not touched in this call.
        super.requestRebind();
    }

    public AirlineViewModel getViewModel() {
        return this.model;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
        if (variableId == com.welrino.welrino.BR.model) {
            setItinerary((AirlineViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each handler acts only on property
        // id 0.
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((AirlineViewModel) object, fieldId);
            case 1:
                return this.onChangeIcon((android.databinding.ObservableField) object, fieldId);
            case 2:
                return this.onChangeTitle((android.databinding.ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(AirlineViewModel Model, int fieldId) {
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
     * Example: a new logo sets bit 2; 2 & 11 = 2 while 2 & 13 and 2 & 9 are 0, so the next pass
     * resets only the drawable.
     */
    private boolean onChangeIcon(android.databinding.ObservableField<Drawable> Icon, int fieldId) {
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

    /**
     * Bit 4 falls only in mask 13, so a name change rewrites the title text and leaves the
     * drawable and listener alone.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change arriving during the pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable modelIconB = null;
        String modelTitleGetString = null;
        BaseItineraryViewClickListener modelOnCardClickAndroidViewV = null;
        AirlineViewModel model = this.model;
        // 15 is the union of the three masks below; when the model is null every value stays null,
        // which clears the drawable and text and removes the click listener.
        if ((dirtyFlags & 15) != 0) {
            android.databinding.ObservableField<Drawable> Icon = null;
            if ((dirtyFlags & 11) != 0) {
                if (model != null) {
                    Icon = model.airlineLogo;
                }
                // Re-points slot 1 at the airlineLogo field the current model holds, so later
                // set() calls on that field reach onChangeIcon.
                updateRegistration(1, Icon);
                if (Icon != null) {
                    modelIconB = Icon.get();
                }
            }
            // Guarded by model != null, so the listener is never created for or pointed at a null
            // model; with no model the null listener is applied below.
            if ((dirtyFlags & 9) != 0 && model != null) {
                if (this.listener == null) {
                    this.listener = new BaseItineraryViewClickListener();
                }
                modelOnCardClickAndroidViewV = this.listener.setModel(model);
            }
            if ((dirtyFlags & 13) != 0) {
                android.databinding.ObservableField<String> Title = null;
                if (model != null) {
                    Title = model.airlineName;
                }
                updateRegistration(2, Title);
                if (Title != null) {
                    modelTitleGetString = Title.get();
                }
            }
        }
        // View writes come after all reads, each under the same mask that computed its value.
        if ((dirtyFlags & 11) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.title, modelIconB);
        }
        if ((dirtyFlags & 13) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGetString);
        }
        if ((dirtyFlags & 9) != 0) {
            // One listener instance serves both views, so a click on either calls onCardClick on
            // the current model.
            this.container.setOnClickListener(modelOnCardClickAndroidViewV);
            this.scrollView.setOnClickListener(modelOnCardClickAndroidViewV);
        }
    }

    public static BaseItineraryViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if ("layout/base_itinerary_view_0".equals(view.getTag())) {
            return new BaseItineraryViewBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

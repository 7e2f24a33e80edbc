/*
 * Binds a ResultSavingsViewModel to a details screen that embeds the base_trip_details_view layout
 * as includedView. setModel marks bit 1, the model's savingsText and priceText fields report
 * through slots 1 and 2, and onFieldChange routes slot 3 to the include. executeBindings takes and
 * clears the bits under the lock, writes the price text into airline, the savings text into note
 * and a click listener onto actionButton, then runs the include's pending bindings. invalidateAll
 * and hasPendingBindings both reach into includedView, so the two bindings are refreshed and
 * queried together.
 */
package com.welrino.welrino.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.viewmodels.ResultSavingsViewModel;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class TripDetailsIdenticalBinding extends android.databinding.ViewDataBinding {

    /**
     * Filled once in the static block below and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final BaseTripDetailsViewBinding includedView;
    public final CircleProgressBar progressBar;
    public final FrameLayout progressContainer;
    public final TextView title;
    public final RelativeLayout contentContainer;
    public final TextView subtitle;
    public final TextView icon;
    public final ImageView logo;
    public final TextView airline;
    public final RelativeLayout detailsContainer;
    public final TextView dateLabel;
    public final CardView card;
    public final Button actionButton;
    public final RelativeLayout bottomBar;
    public final LinearLayout header;
    public final TextView note;
    public final TextView price;
    public final RelativeLayout priceContainer;
    public final RelativeLayout extraContainer;
    private final RelativeLayout root;
    private TripDetailsIdenticalClickListener listener;
    // Bit flags marking which bindings still have to be re-evaluated
    private long mDirtyFlags = -1L;
    private ResultSavingsViewModel model;

    static {
        // 20 is the slot count later given to mapBindings; setIncludes says the view in slot 1
        // holds one include whose binding lands in slot 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[]{"base_trip_details_view"}, new int[]{5}, new int[]{R.layout.base_trip_details_view});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 6 to 19; the tagged views fill slots 0 to 4.
        sViewsWithIds.put(R.id.identical_bottom_bar, 6);
        sViewsWithIds.put(R.id.identical_content_container, 7);
        sViewsWithIds.put(R.id.identical_subtitle, 8);
        sViewsWithIds.put(R.id.identical_card, 9);
        sViewsWithIds.put(R.id.identical_details_container, 10);
        sViewsWithIds.put(R.id.identical_date_label, 11);
        sViewsWithIds.put(R.id.identical_extra_container, 12);
        sViewsWithIds.put(R.id.identical_title, 13);
        sViewsWithIds.put(R.id.identical_price_container, 14);
        sViewsWithIds.put(R.id.identical_price, 15);
        sViewsWithIds.put(R.id.identical_icon, 16);
        sViewsWithIds.put(R.id.identical_logo, 17);
        sViewsWithIds.put(R.id.loading_overlay, 18);
        sViewsWithIds.put(R.id.responseProgressBar, 19);
    }

    public TripDetailsIdenticalBinding(android.databinding.DataBindingComponent component, View root) {
        // The 4 equals the number of localFieldId cases in onFieldChange: model, savings,
        // price and includedView.
        super(component, root, 4);
        Object[] bindings = mapBindings(component, root, 20, INCLUDES, sViewsWithIds);
        this.includedView = (BaseTripDetailsViewBinding) bindings[5];
        this.progressBar = (CircleProgressBar) bindings[19];
        this.progressContainer = (FrameLayout) bindings[18];
        this.title = (TextView) bindings[13];
        this.contentContainer = (RelativeLayout) bindings[7];
        this.subtitle = (TextView) bindings[8];
        this.icon = (TextView) bindings[16];
        this.logo = (ImageView) bindings[17];
        // Slot 0 is the layout root; the views whose tags are cleared are the ones executeBindings
        // writes to, plus header, which holds the include.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.airline = (TextView) bindings[2];
        this.airline.setTag(null);
        this.detailsContainer = (RelativeLayout) bindings[10];
        this.dateLabel = (TextView) bindings[11];
        this.card = (CardView) bindings[9];
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.bottomBar = (RelativeLayout) bindings[6];
        this.header = (LinearLayout) bindings[1];
        this.header.setTag(null);
        this.note = (TextView) bindings[3];
        this.note.setTag(null);
        this.price = (TextView) bindings[15];
        this.priceContainer = (RelativeLayout) bindings[14];
        this.extraContainer = (RelativeLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 is the bit every mask in executeBindings() contains, so the next pass
            // recomputes every value.
            this.mDirtyFlags = 16;
        }
        // The include is invalidated too, so a full refresh of this screen also refreshes its
        // embedded views.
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
        // With no flags of its own left, pending work in the include still counts, so callers see
        // pending work while only the include is dirty.
        return this.includedView.hasPendingBindings();
    }

    /**
     * Bit 1 is in every mask in executeBindings(), so savings, price and the click listener are all recomputed
     * on the next pass.
     */
    public void setModel(ResultSavingsViewModel model) {
        // Slot 0 follows the model object itself; onChangeModel turns its property id 0 into bit
        // 1.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so the caller knows the variable is not used by this layout.
        if (variableId == com.welrino.welrino.BR.model) {
            setModel((ResultSavingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers savingsText in slot 1 and priceText in slot 2, so
        // onChangeTitle fires for savingsText and onChangeSubtitle for priceText.
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((ResultSavingsViewModel) object, fieldId);
            case 1:
                return this.onChangeTitle((android.databinding.ObservableField) object, fieldId);
            case 2:
                return this.onChangeSubtitle((android.databinding.ObservableField) object, fieldId);
            case 3:
                return this.onChangeIncludedView((BaseTripDetailsViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(ResultSavingsViewModel Model, int fieldId) {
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
     * Example: a new savings string sets bit 2; 2 & 19 = 2, 2 & 21 = 0 and 2 & 17 = 0, so only
     * note is rewritten.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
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
     * Bit 4 falls only in mask 21, so a price change rewrites airline and nothing else.
     */
    private boolean onChangeSubtitle(android.databinding.ObservableField<String> Subtitle, int fieldId) {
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

    private boolean onChangeIncludedView(BaseTripDetailsViewBinding IncludedView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 8 is in no mask in executeBindings(). It only makes hasPendingBindings() report pending work.
                    this.mDirtyFlags |= 8;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock lets a change that arrives mid-pass set bits for the
        // following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResultSavingsViewModel model = this.model;
        String modelSavingsGetString = null;
        String modelPriceGetString = null;
        TripDetailsIdenticalClickListener modelOnSelectClickAndroidViewV = null;
        // 23 is 16 | 4 | 2 | 1, the union of the three masks; bit 8 lies outside it, so an
        // include-only change skips every read here and still reaches the include below.
        if ((dirtyFlags & 23) != 0) {
            android.databinding.ObservableField<String> Savings = null;
            if ((dirtyFlags & 19) != 0) {
                if (model != null) {
                    Savings = model.savingsText;
                }
                // Re-points slot 1 at the current model's savingsText, so later set() calls on it
                // reach onChangeTitle; with no model the slot is given null.
                updateRegistration(1, Savings);

                if (Savings != null) {
                    modelSavingsGetString = Savings.get();
                }
            }
            if ((dirtyFlags & 21) != 0) {
                android.databinding.ObservableField<String> Price = null;
                if (model != null) {
                    Price = model.priceText;
                }
                updateRegistration(2, Price);

                if (Price != null) {
                    modelPriceGetString = Price.get();
                }
            }
            // Guarded by model != null, so the listener is only created or updated with a real
            // model; otherwise the null value is applied below.
            if ((dirtyFlags & 17) != 0 && model != null) {
                if (this.listener == null) {
                    this.listener = new TripDetailsIdenticalClickListener();
                }
                modelOnSelectClickAndroidViewV = this.listener.setModel(model);
            }
        }
        if ((dirtyFlags & 21) != 0) {
            // priceText is shown in the airline TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.airline, modelPriceGetString);
        }
        if ((dirtyFlags & 17) != 0) {
            // A null value here removes the button's click listener, which happens when the model
            // is null.
            this.actionButton.setOnClickListener(modelOnSelectClickAndroidViewV);
        }
        if ((dirtyFlags & 19) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.note, modelSavingsGetString);
        }
        // Runs on every pass whatever the flags, so the include catches up whenever this binding
        // executes.
        this.includedView.executePendingBindings();
    }

    public static TripDetailsIdenticalBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A root without this layout's tag, including a null tag, makes bind throw.
        if ("layout/activity_trip_details_identical_0".equals(view.getTag())) {
            return new TripDetailsIdenticalBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds one result card to a ResultCardViewModel: the price text, the savings text on the action
 * button, the expand icon's visibility and three click listeners, plus an included itinerary
 * layout that has its own binding. setItinerary and the observer callbacks only set dirty bits and
 * request a rebind. executeBindings() takes a snapshot of those bits, rereads the parts whose
 * masks match, writes the views and then runs the included binding's pending work. Listener
 * objects are made once per binding and pointed at each new itinerary, and bit 0x20 stands for the
 * full refresh set by invalidateAll.
 */
package com.welrino.welrino.binding;

import android.databinding.ObservableInt;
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

public class ResultItineraryViewBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine views in all; the include sits inside view 1 (the FrameLayout), and its binding is
        // stored at index 5, which the constructor casts to BaseItineraryViewBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"base_itinerary_view"},
                new int[]{5},
                new int[]{R.layout.base_itinerary_view});
        // Views 6 to 8 carry no expressions and are found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_card_layout, 6);
        sViewsWithIds.put(R.id.result_stops_layout, 7);
        sViewsWithIds.put(R.id.result_duration_text, 8);
    }

    private com.welrino.welrino.viewmodels.ResultCardViewModel itinerary;
    /**
     * Made on the first pass that has a non-null itinerary and reused afterwards; each pass only
     * points them at the current itinerary.
     */
    private CardClickListener mCardListener;
    private ResultExpandClickListener mExpandListener;
    private ResultSelectClickListener mSelectListener;
    public final TextView textTitle;
    public final BaseItineraryViewBinding includedItinerary;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView textDuration;
    public final LinearLayout layoutStops;
    public final Button buttonAction;
    public final RelativeLayout layoutRoot;
    public final CardView cardView;
    private long mDirtyFlags = -1L;

    public ResultItineraryViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observer slots: 0 itinerary, 1 expandVisibility, 2 the included binding, 3
        // savingsText, 4 price.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.textTitle = (TextView) bindings[3];
        this.textTitle.setTag(null);
        this.includedItinerary = (BaseItineraryViewBinding) bindings[5];
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.textDuration = (TextView) bindings[8];
        this.layoutStops = (LinearLayout) bindings[7];
        this.buttonAction = (Button) bindings[4];
        this.buttonAction.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[6];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20 alone is in every mask of executeBindings().
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the nested
        // itinerary layout.
        this.includedItinerary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's pass
        // is what executes it.
        if (includedItinerary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is in every mask of executeBindings(), so a new itinerary rereads all fields and rebuilds all
     * three listeners.
     */
    public void setItinerary(com.welrino.welrino.viewmodels.ResultCardViewModel itinerary) {
        // Moves slot 0's observer to the new itinerary; a null itinerary just drops it.
        updateRegistration(0, itinerary);
        this.itinerary = itinerary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.welrino.welrino.BR.itinerary);
        super.requestRebind();
    }

    /**
     * Handles only the itinerary variable id and returns false for any other; an object of the
     * wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.welrino.welrino.BR.itinerary) {
            setItinerary((com.welrino.welrino.viewmodels.ResultCardViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Slot N maps to bit 1 << N, from 0x1 for the itinerary to 0x10 for price; a true result asks
     * the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItinerary((com.welrino.welrino.viewmodels.ResultCardViewModel) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeIncludedItinerary((BaseItineraryViewBinding) object, fieldId);
            case 3 :
                return onChangeButtonText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSubtitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, sets 0x1 and so rereads everything; single-property
     * notices return false.
     */
    private boolean onChangeItinerary(com.welrino.welrino.viewmodels.ResultCardViewModel Itinerary, int fieldId) {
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
     * Slot 1 holds itinerary.expandVisibility; bit 0x2 redoes only the icon's visibility.
     */
    private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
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
     * Bit 0x4 matches none of the masks in executeBindings(), so this change only brings about a
     * rebind pass, and that pass ends by executing the included binding.
     */
    private boolean onChangeIncludedItinerary(BaseItineraryViewBinding IncludedItinerary, int fieldId) {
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
     * Slot 3 holds itinerary.savingsText, which is shown on buttonAction; bit 0x8.
     */
    private boolean onChangeButtonText(android.databinding.ObservableField<String> ButtonText, int fieldId) {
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
     * Slot 4 holds itinerary.price, which is shown on textTitle; bit 0x10.
     */
    private boolean onChangeSubtitle(android.databinding.ObservableField<String> Subtitle, int fieldId) {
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
     * Copies and zeroes the flags under the lock so changes made during the pass are kept for the
     * next one. Some locals are named oddly: savingsTextGet is the savingsText field itself, and
     * subtitle is the price field. For example, a price change leaves the flags at 0x10, which
     * hits only 0x31, so textTitle alone is rewritten before the included binding runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expandVisibilityInt = 0;
        android.databinding.ObservableField<String> savingsTextGet = null;
        com.welrino.welrino.viewmodels.ResultCardViewModel itinerary = this.itinerary;
        java.lang.String subtitleGet = null;
        android.view.View.OnClickListener cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener = null;
        com.welrino.welrino.binding.CardClickListener cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener1 = null;
        android.databinding.ObservableField<String> subtitle = null;
        android.view.View.OnClickListener imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener = null;
        com.welrino.welrino.binding.ResultExpandClickListener imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener2 = null;
        com.welrino.welrino.binding.ResultSelectClickListener buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener1 = null;
        java.lang.String savingsTextGetGet = null;
        android.databinding.ObservableInt expandVisibility = null;

        // 0x23 is itinerary (0x1), expandVisibility (0x2) and invalidateAll (0x20).
        if ((dirtyFlags & 0x23L) != 0) {


                if (itinerary != null) {
                    // read itinerary.expandVisibility
                    expandVisibility = itinerary.expandVisibility;
                }
                updateRegistration(1, expandVisibility);


                // With a null itinerary or field the value stays 0, which is View.VISIBLE, so the
                // expand icon is shown.
                if (expandVisibility != null) {
                    // read itinerary.expandVisibility.get()
                    expandVisibilityInt = expandVisibility.get();
                }
        }
        // 0x21 is only itinerary and invalidateAll: the listeners depend on which itinerary is
        // bound, not on any observable field.
        if ((dirtyFlags & 0x21L) != 0) {



                // With a null itinerary the listener locals stay null, so the setOnClickListener
                // calls below remove all three click handlers.
                if (itinerary != null) {
                    // read itinerary::onCardClick
                    cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener1 = (mCardListener == null) ? (mCardListener = new CardClickListener()) : mCardListener;
                    cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener = cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener1.setItinerary(itinerary);
                }


                if (itinerary != null) {
                    // read itinerary::onExpandClick
                    imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener2 = (mExpandListener == null) ? (mExpandListener = new ResultExpandClickListener()) : mExpandListener;
                    imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener1 = imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener2.setItinerary(itinerary);
                }


                if (itinerary != null) {
                    // read itinerary::onSelectClick
                    buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener1 = (mSelectListener == null) ? (mSelectListener = new ResultSelectClickListener()) : mSelectListener;
                    buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener = buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener1.setItinerary(itinerary);
                }
        }
        // 0x29 uses savingsText (0x8).
        if ((dirtyFlags & 0x29L) != 0) {


                if (itinerary != null) {
                    // read itinerary.savingsText
                    savingsTextGet = itinerary.savingsText;
                }
                updateRegistration(3, savingsTextGet);


                if (savingsTextGet != null) {
                    // read itinerary.savingsText.get()
                    savingsTextGetGet = savingsTextGet.get();
                }
        }
        // 0x31 uses price (0x10).
        if ((dirtyFlags & 0x31L) != 0) {


                if (itinerary != null) {
                    // read itinerary.price
                    subtitle = itinerary.price;
                }
                updateRegistration(4, subtitle);


                if (subtitle != null) {
                    // read itinerary.price.get()
                    subtitleGet = subtitle.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, subtitleGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // All three listeners are set together because they share the 0x21 mask.
            this.imageView.setOnClickListener(imageViewitineraryOnExpandClickImageViewAndroidViewViewOnClickListener1);
            this.buttonAction.setOnClickListener(buttonActionitineraryOnSelectClickButtonActionAndroidViewViewOnClickListener);
            this.cardView.setOnClickListener(cardViewitineraryOnCardClickCardViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.imageView.setVisibility(expandVisibilityInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAction, savingsTextGetGet);
        }
        // Runs on every pass whatever the flags are, so the nested layout's own pending changes
        // are applied together with this card.
        this.includedItinerary.executePendingBindings();
    }

    /**
     * Accepts only the root view tagged for this layout; any other tag, null included, throws.
     */
    public static ResultItineraryViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/result_itinerary_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultItineraryViewBinding(bindingComponent, view);
    }

}

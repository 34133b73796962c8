/*
 * Binds the revised enquiry form layout: it locates 31 views by slot, routes nine clicks to the
 * event handler and switches some fields' visibility from the isEnquiryView flag. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and does only the work those bits call for. Listeners are attached when
 * the 0x4 bit, set only by invalidateAll, is pending, and visibility is recomputed for 0x2 or 0x4.
 * Each click enters _internalCallbackOnClick with its listener's id and reads the handler at that
 * moment, so a new handler needs no rebind.
 */
package com.torvirel.bigboss.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvirel.bigboss.BR;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.fragments.AddEnquiryFragmentRevised;

/**
 * Implementing the generated Listener lets each of the nine OnClickListener objects call back into
 * _internalCallbackOnClick with the id it was built with.
 */
public class FragmentAddEnquiryRevisedBindingImpl extends FragmentAddEnquiryRevisedBinding implements com.torvirel.bigboss.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array; slot 0 is the root
        // ScrollView and slots 1 to 30 are listed here, so the array needs 31 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_inquiry_date, 1);
        sViewsWithIds.put(R.id.edt_inquiry_date, 2);
        sViewsWithIds.put(R.id.til_first_name, 3);
        sViewsWithIds.put(R.id.edt_first_name, 4);
        sViewsWithIds.put(R.id.til_middle_name, 5);
        sViewsWithIds.put(R.id.edt_middle_name, 6);
        sViewsWithIds.put(R.id.til_last_name, 7);
        sViewsWithIds.put(R.id.edt_last_name, 8);
        sViewsWithIds.put(R.id.til_mobile_no, 9);
        sViewsWithIds.put(R.id.edt_mobile_no, 10);
        sViewsWithIds.put(R.id.til_state, 11);
        sViewsWithIds.put(R.id.edt_state, 12);
        sViewsWithIds.put(R.id.til_district, 13);
        sViewsWithIds.put(R.id.edt_district, 14);
        sViewsWithIds.put(R.id.til_tehsil, 15);
        sViewsWithIds.put(R.id.edt_tehsil, 16);
        sViewsWithIds.put(R.id.til_village, 17);
        sViewsWithIds.put(R.id.edt_village, 18);
        sViewsWithIds.put(R.id.til_interested_model, 19);
        sViewsWithIds.put(R.id.edt_interested_model, 20);
        sViewsWithIds.put(R.id.til_inquiry_type, 21);
        sViewsWithIds.put(R.id.edt_inquiry_type, 22);
        sViewsWithIds.put(R.id.til_expected_del_date, 23);
        sViewsWithIds.put(R.id.edt_expected_del_date, 24);
        sViewsWithIds.put(R.id.tv_label_customer_type, 25);
        sViewsWithIds.put(R.id.rg_customer_type, 26);
        sViewsWithIds.put(R.id.rb_first_time, 27);
        sViewsWithIds.put(R.id.rb_additional_new, 28);
        sViewsWithIds.put(R.id.rb_exchange, 29);
        sViewsWithIds.put(R.id.btn_submit_enquiry, 30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAddEnquiryRevisedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 31 slots; the count
        // must be one more than the highest slot index, here 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentAddEnquiryRevisedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the base class parameters, not slot order: the first is
        // slot 30 (the submit button) and the next is slot 14 (the district field). The 0 means no
        // observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[25]
            );
        // The root ScrollView is not a field of the base class; its tag, used by data binding to
        // locate the view, is cleared, and setRootTag then stores this binding on the root so it
        // can be found again from that view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 1);
        // Each listener's id is the case it reaches in _internalCallbackOnClick; for example id 1,
        // attached to edtState, ends in onStateClick, and id 9, attached to the submit button,
        // ends in onSubmitClick.
        mCallback2 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.torvirel.bigboss.generated.callback.OnClickListener(this, 9);
        // Setting 0x4 here makes the first executeBindings attach all listeners and also compute
        // visibility, because the 0x6 mask includes 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x4 alone already selects both
                // blocks of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the field starts with every bit set, so a binding is
            // pending from creation until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall to the else branch and return false; a value of the wrong type for a
        // known id fails the cast with a ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((AddEnquiryFragmentRevised.EventHandlers) variable);
        }
        else if (BR.isEnquiryView == variableId) {
            setIsEnquiryView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable AddEnquiryFragmentRevised.EventHandlers EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // executeBindings never tests 0x1 on its own: clicks read mEventHandler when they
            // happen, so a new handler changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding object are told of the change, then a rebind is requested so
        // the new bit gets applied.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setIsEnquiryView(@Nullable java.lang.Boolean IsEnquiryView) {
        this.mIsEnquiryView = IsEnquiryView;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next binding pass recomputes the
            // visibility values below.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEnquiryView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits inside one lock means a setter running during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both visibility values come from the same value even if the
        // setter runs mid-pass.
        java.lang.Boolean isEnquiryView = mIsEnquiryView;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnquiryView = false;
        int isEnquiryViewViewVISIBLEViewGONE = 0;
        int isEnquiryViewViewGONEViewVISIBLE = 0;

        // Runs when isEnquiryView changed (0x2) or everything was invalidated (0x4); safeUnbox
        // turns null into false. With true, the three date and type layouts get VISIBLE and the
        // submit button GONE; with false or null it is the reverse.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isEnquiryView)
                androidxDatabindingViewDataBindingSafeUnboxIsEnquiryView = androidx.databinding.ViewDataBinding.safeUnbox(isEnquiryView);

                // read androidx.databinding.ViewDataBinding.safeUnbox(isEnquiryView) ? View.VISIBLE : View.GONE
                isEnquiryViewViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEnquiryView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEnquiryView) ? View.GONE : View.VISIBLE
                isEnquiryViewViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEnquiryView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.btnSubmitEnquiry.setOnClickListener(mCallback9);
            // Only the 0x4 bit, set only by invalidateAll, leads into this block, so changing a
            // variable does not reattach listeners; each view keeps the callback whose id picks
            // its case in _internalCallbackOnClick.
            this.edtDistrict.setOnClickListener(mCallback2);
            this.edtInterestedModel.setOnClickListener(mCallback5);
            this.edtState.setOnClickListener(mCallback1);
            this.edtTehsil.setOnClickListener(mCallback3);
            this.edtVillage.setOnClickListener(mCallback4);
            this.rbAdditionalNew.setOnClickListener(mCallback7);
            this.rbExchange.setOnClickListener(mCallback8);
            this.rbFirstTime.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.btnSubmitEnquiry.setVisibility(isEnquiryViewViewGONEViewVISIBLE);
            // tilExpectedDelDate, tilInquiryDate and tilInquiryType share one value and the submit
            // button takes the opposite one, so the form shows either those three fields or the
            // submit button, never both.
            this.tilExpectedDelDate.setVisibility(isEnquiryViewViewVISIBLEViewGONE);
            this.tilInquiryDate.setVisibility(isEnquiryViewViewVISIBLEViewGONE);
            this.tilInquiryType.setVisibility(isEnquiryViewViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener; any id outside 1 to 9 matches no case and the
        // click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                // The handler is copied to a local before the null test, so a concurrent
                // setEventHandler cannot null it between the check and the call; with no handler
                // set the click is dropped. Every case below follows this pattern.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onStateClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onDistrictClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onTehsilClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onVillageClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onInterestedModelClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    // The three radio buttons pass a fixed code instead of the view: rbFirstTime
                    // sends "001", rbAdditionalNew (case 7) sends "002" and rbExchange (case 8)
                    // sends "003".
                    eventHandler.onCustomerType("001");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onCustomerType("002");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onCustomerType("003");
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // eventHandler
                AddEnquiryFragmentRevised.EventHandlers eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    // Only the submit button reaches this case; like cases 1 to 5 it forwards the
                    // clicked view.
                    eventHandler.onSubmitClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): isEnquiryView
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

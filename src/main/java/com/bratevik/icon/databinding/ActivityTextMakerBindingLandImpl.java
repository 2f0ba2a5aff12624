/*
 * Keeps the typeface spinner's choices in step with the pro flag, with code matching the other
 * implementation of this binding. Setters and invalidateAll set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings then takes and clears those bits atomically.
 * When bit 0x1 or 0x2 is present, it loads the full or the locked typeface array and gives it to
 * the spinner. The other mapped views are looked up only.
 */
package com.bratevik.icon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.BR;
import com.bratevik.icon.R;
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;

public class ActivityTextMakerBindingLandImpl extends ActivityTextMakerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings; slot 0, the root, and slot 1, the
     * typeface spinner, are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textPreviewTxt, 2);
        sViewsWithIds.put(R.id.textMakerEdit, 3);
        sViewsWithIds.put(R.id.textSizeConfig, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTextMakerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, (android.util.SparseIntArray)sViewsWithIds));
    }
    private ActivityTextMakerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (SeekBarConfig) bindings[4]
            , (SpinnerConfig) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the typeface spinner, the two unlisted views, have their tags cleared once
        // mapping is done.
        this.mboundView0.setTag(null);
        this.textTypefaceConfig.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x2, so the spinner gets entries
        // on the first pass even without a setPro call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops pending bits, but 0x2 alone still satisfies the
                // 0x3 test later.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pro == variableId) {
            setPro((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.pro, so the caller knows this layout lacks
            // that variable.
            return variableSet;
    }

    @Override
    public void setPro(@Nullable java.lang.Boolean Pro) {
        this.mPro = Pro;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told at once; the spinner only changes when the rebind runs.
        notifyPropertyChanged(BR.pro);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a concurrent setPro sets a new bit for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String[] typefaceEntries = null;
        java.lang.Boolean pro = mPro;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null pro unboxes to false and picks typeface_locked. For example, setPro(false)
            // sets 0x1, passes the 0x3 mask and loads R.array.typeface_locked.
            boolean safeUnboxPro = ViewDataBinding.safeUnbox(pro);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= safeUnboxPro ? 0x8L : 0x4L;
            }
            // pro users get the full typeface list, others the locked one
            typefaceEntries = safeUnboxPro
                    ? textTypefaceConfig.getResources().getStringArray(R.array.typeface)
                    : textTypefaceConfig.getResources().getStringArray(R.array.typeface_locked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            textTypefaceConfig.setEntries(typefaceEntries);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pro
        flag 1 (0x2L): null
        flag 2 (0x4L): pro ? typeface : typeface_locked
        flag 3 (0x8L): pro ? typeface : typeface_locked
    flag mapping end*/
}

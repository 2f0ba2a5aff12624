/*
 * Fills the quick-export spinner with one of two string arrays, chosen by the pro flag. setPro
 * stores the value, marks bit 0x1 and requests a rebind, while invalidateAll marks bit 0x2 for a
 * full refresh. executeBindings takes and clears the bits under the lock. When either bit is set
 * it picks exportRes if pro is true and exportRes_locked otherwise, then hands that array to
 * quickExportConfig.
 */
package com.bratevik.icon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.BR;
import com.bratevik.icon.R;

public class FragmentExportBindingImpl extends FragmentExportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, slots 2 to 7; slot 0 is the
        // root ScrollView and slot 1 is quickExportConfig, which has no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconNameText, 2);
        sViewsWithIds.put(R.id.grantPermissionBtn, 3);
        sViewsWithIds.put(R.id.exportFolderTxt, 4);
        sViewsWithIds.put(R.id.exportFolderBtn, 5);
        sViewsWithIds.put(R.id.exportPngBtn, 6);
        sViewsWithIds.put(R.id.exportAndroidBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots mapBindings fills, matching slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.bratevik.icon.view.SpinnerConfig) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.quickExportConfig.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because both checks in executeBindings use mask 0x3.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pro == variableId) {
            setPro((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPro(@Nullable java.lang.Boolean Pro) {
        this.mPro = Pro;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and clearing in one locked step keeps the bit of a setPro that runs during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pro = mPro;
        String[] quickExportEntries = null;
        boolean proGetValue = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null pro leaves proGetValue false, so the locked array is shown.
                if (pro != null) {
                    // read safeUnbox(pro)
                    proGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pro);
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(proGetValue) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read pro ? @array/exportRes : @array/exportRes_locked
                quickExportEntries = proGetValue ? this.quickExportConfig.getResources().getStringArray(R.array.exportRes) : this.quickExportConfig.getResources().getStringArray(R.array.exportRes_locked);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.quickExportConfig.setEntries(quickExportEntries);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pro
        flag 1 (0x2L): null
        flag 2 (0x4L): @array/exportRes_locked
        flag 3 (0x8L): @array/exportRes
    flag mapping end*/
}

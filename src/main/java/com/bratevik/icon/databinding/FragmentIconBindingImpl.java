/*
 * Keeps the config views of this layout in step with an IconModel that has six MutableLiveData
 * properties: base color, X and Y position, base size, no-fill and base crop. setIcon and the
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears that mask, re-reads just the properties whose bits are set, moves its
 * observers to the current LiveData objects and writes the values into the views. Every method
 * that touches the mask does so inside synchronized(this). The constructor ends with invalidateAll
 * so that the first pass writes every view.
 */
package com.bratevik.icon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.BR;
import com.bratevik.icon.R;
import com.bratevik.icon.icon.Defaults;

public class FragmentIconBindingImpl extends FragmentIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // baseIconConfig is the only view found through its id and takes slot 7 of the bindings
        // array. executeBindings never writes to it, while slots 0 to 6 hold the root and the six
        // bound config views.
        sViewsWithIds.put(R.id.baseIconConfig, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // runtime fields
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into an array of 8 slots, 0 to 7, which the private
     * constructor unpacks.
     */
    public FragmentIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed LiveData fields. Local field ids 0 to 5 are the ids used
        // by updateLiveDataRegistration and onFieldChange, and id i owns dirty bit 1 << i. Each
        // cast must match the view class at its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 6
            , (com.bratevik.icon.view.ColorConfig) bindings[2]
            , (com.bratevik.icon.view.SwitchConfig) bindings[4]
            , (com.bratevik.icon.view.SpinnerConfig) bindings[7]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[3]
            , (com.bratevik.icon.view.SwitchConfig) bindings[1]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[5]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[6]
            );
        this.baseColorConfig.setTag(null);
        this.baseCropConfig.setTag(null);
        this.baseSizeConfig.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noFillConfig.setTag(null);
        this.posXConfig.setTag(null);
        this.posYConfig.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every view field is assigned, because the rebind it
        // schedules writes into those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so any pending bits are replaced by flag 7
                // alone. Every mask tested in executeBindings includes 0x80, so this one bit makes
                // the next pass re-read and rewrite all views.
                mDirtyFlags = 0x80L;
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
        // Any variable id other than icon returns false and leaves the binding unchanged. A value
        // of the wrong type for icon fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the binding id of the icon variable
        if (BR.icon == variableId) {
            setIcon((com.bratevik.icon.icon.IconModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 6 (0x40) is part of every per-property mask, so the next pass re-reads all six
     * properties from the new model and moves each observer off the old model's LiveData. A null
     * icon is accepted: every value then reads as 0 or false and the observers are dropped.
     */
    public void setIcon(@Nullable com.bratevik.icon.icon.IconModel Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateLiveDataRegistration for that
        // LiveData, so case i handles the property behind dirty bit 1 << i. An unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIconBaseColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIconPosX((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIconPosY((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeIconBaseSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeIconNoFill((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeIconBaseCrop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * All six onChange handlers follow this form. Only fieldId BR._all marks the property's bit
     * (here 0x1, base color) and returns true; any other fieldId returns false and changes
     * nothing.
     */
    private boolean onChangeIconBaseColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBaseColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconPosX(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconPosX, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconPosY(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconPosY, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconBaseSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBaseSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconNoFill(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconNoFill, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconBaseCrop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconBaseCrop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives while the views
        // are being written then sets fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the icon, a LiveData or its value is
        // null. safeUnbox also turns a null Integer into 0 and a null Boolean into false.
        int IconBaseColorGet = 0;
        int IconPosXGet = 0;
        int IconPosYGet = 0;
        int IconBaseSizeGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBaseColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconPosX = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconPosY = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBaseSize = null;
        boolean IconBaseCropGet = false;
        boolean IconNoFillGet = false;
        com.bratevik.icon.icon.IconModel icon = mIcon;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconNoFill = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconBaseCrop = null;
        boolean baseColorEnabled = false;

        // 0xff covers all eight flags. Each mask below joins one property's bit with flag 6 (new
        // icon) and flag 7 (full invalidate). For example, after only posX changes, dirtyFlags is
        // 0x02, so 0xc1 & 0x02 is 0 and base color is neither read nor written.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (icon != null) {
                        // read Icon.baseColor
                        IconBaseColor = icon.baseColor;
                    }
                    // Registration runs even when the LiveData is null, which detaches the
                    // observer from whatever slot 0 watched before. A replaced icon's old LiveData
                    // therefore stops marking this binding dirty.
                    updateLiveDataRegistration(0, IconBaseColor);


                    if (IconBaseColor != null) {
                        // read Icon.baseColor.getValue()
                        IconBaseColorGet = ViewDataBinding.safeUnbox(IconBaseColor.getValue());
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (icon != null) {
                        // read Icon.posX
                        IconPosX = icon.posX;
                    }
                    updateLiveDataRegistration(1, IconPosX);


                    if (IconPosX != null) {
                        // read Icon.posX.getValue()
                        IconPosXGet = ViewDataBinding.safeUnbox(IconPosX.getValue());
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (icon != null) {
                        // read Icon.posY
                        IconPosY = icon.posY;
                    }
                    updateLiveDataRegistration(2, IconPosY);


                    if (IconPosY != null) {
                        // read Icon.posY.getValue()
                        IconPosYGet = ViewDataBinding.safeUnbox(IconPosY.getValue());
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (icon != null) {
                        // read Icon.baseSize
                        IconBaseSize = icon.baseSize;
                    }
                    updateLiveDataRegistration(3, IconBaseSize);


                    if (IconBaseSize != null) {
                        // read Icon.baseSize.getValue()
                        IconBaseSizeGet = ViewDataBinding.safeUnbox(IconBaseSize.getValue());
                    }
            }
            // baseColorEnabled is derived from noFill and shares its mask. For example, noFill
            // true gives false, while a null noFill value unboxes to false and leaves
            // baseColorConfig enabled.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (icon != null) {
                        // read Icon.noFill
                        IconNoFill = icon.noFill;
                    }
                    updateLiveDataRegistration(4, IconNoFill);


                    if (IconNoFill != null) {
                        // read Icon.noFill.getValue()
                        IconNoFillGet = ViewDataBinding.safeUnbox(IconNoFill.getValue());
                    }


                    // read !Icon.noFill.getValue()
                    baseColorEnabled = !IconNoFillGet;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (icon != null) {
                        // read Icon.baseCrop
                        IconBaseCrop = icon.baseCrop;
                    }
                    updateLiveDataRegistration(5, IconBaseCrop);


                    if (IconBaseCrop != null) {
                        // read Icon.baseCrop.getValue()
                        IconBaseCropGet = ViewDataBinding.safeUnbox(IconBaseCrop.getValue());
                    }
            }
        }
        // The enabled state of baseColorConfig is written under the noFill mask rather than the
        // base color one, because it depends only on noFill.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.baseColorConfig.setEnabled(baseColorEnabled);
            this.noFillConfig.setChecked(IconNoFillGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.baseColorConfig.setColor(IconBaseColorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.baseCropConfig.setChecked(IconBaseCropGet);
        }
        // Flag 7 is set only by invalidateAll, so the ranges from Defaults are applied once per
        // full invalidate.
        if ((dirtyFlags & 0x80L) != 0) {

            this.baseSizeConfig.setMaxProgress(Defaults._maxBaseSize);
            this.posXConfig.setMaxProgress(Defaults._maxPosX);
            this.posYConfig.setMaxProgress(Defaults._maxPosY);
        }
        // Each progress write is guarded by the same mask as the read of its value, so a seek bar
        // changes only when its value was just read.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.baseSizeConfig.setProgress(IconBaseSizeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.posXConfig.setProgress(IconPosXGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.posYConfig.setProgress(IconPosYGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Icon.baseColor
        flag 1 (0x2L): Icon.posX
        flag 2 (0x4L): Icon.posY
        flag 3 (0x8L): Icon.baseSize
        flag 4 (0x10L): Icon.noFill
        flag 5 (0x20L): Icon.baseCrop
        flag 6 (0x40L): Icon
        flag 7 (0x80L): null
    flag mapping end*/
}

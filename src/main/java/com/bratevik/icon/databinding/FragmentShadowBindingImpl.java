/*
 * Keeps the five shadow and tint config views of this layout in step with an IconModel's five
 * Integer LiveData properties: tint direction, tint, shadow direction, shadow color and shadow
 * alpha. setIcon and the LiveData callbacks set bits in mDirtyFlags under synchronized(this) and
 * request a rebind. executeBindings takes and clears the mask, re-reads only the flagged
 * properties and re-registers observers on the current LiveData objects. It then writes the values
 * into the two seek bars, the color view and the two spinners. Bit i (0 to 4) stands for local
 * field i, 0x20 for a new icon and 0x40 for a full invalidate.
 */
package com.bratevik.icon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.BR;
import com.bratevik.icon.icon.Defaults;

public class FragmentShadowBindingImpl extends FragmentShadowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because there are no included layouts and no views found by id, so every
        // slot of the bindings array is a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // runtime fields
    private long mDirtyFlags = -1L;

    public FragmentShadowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root ScrollView and 1 to 5 are the config views cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShadowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observed LiveData fields, with local ids 0 to 4 matching the onFieldChange
        // cases and the first argument of each updateLiveDataRegistration call. The slot order
        // differs from the parameter order, so casting the wrong slot fails with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (com.bratevik.icon.view.SeekBarConfig) bindings[3]
            , (com.bratevik.icon.view.ColorConfig) bindings[2]
            , (com.bratevik.icon.view.SpinnerConfig) bindings[1]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[5]
            , (com.bratevik.icon.view.SpinnerConfig) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.shadowAlphaConfig.setTag(null);
        this.shadowColorConfig.setTag(null);
        this.shadowDirConfig.setTag(null);
        this.tintConfig.setTag(null);
        this.tintDirConfig.setTag(null);
        setRootTag(root);
        // This comes last because the rebind it schedules writes into the view fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with flag 6 alone. Every mask in
                // executeBindings includes 0x40, so the next pass rewrites all five views and both
                // seek bar maxima.
                mDirtyFlags = 0x40L;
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

    /**
     * Only the icon variable is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * Flag 5 (0x20) appears in every per-property mask, so a new or null icon makes all five
     * properties be re-read and their observers moved. With a null icon, every value reads as 0.
     */
    public void setIcon(@Nullable com.bratevik.icon.icon.IconModel Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case i maps local field i to dirty bit 1 << i; for example, case 3 (shadow color) sets
        // 0x8. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIconTintDir((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIconTint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIconShadowDir((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeIconShadowColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeIconShadowAlpha((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * As in the other four handlers, only BR._all marks the property dirty and returns true.
     */
    private boolean onChangeIconTintDir(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconTintDir, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconTint(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconShadowDir(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowDir, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconShadowColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconShadowAlpha(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so bits set by changes arriving during
        // the view writes survive for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Zero is the fallback for a null icon, a null LiveData or a null value, since safeUnbox
        // maps a null Integer to 0.
        int IconTintDirGet = 0;
        int IconTintGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconTintDir = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconTint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowDir = null;
        int IconShadowDirGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowColor = null;
        int IconShadowColorGet = 0;
        com.bratevik.icon.icon.IconModel icon = mIcon;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> IconShadowAlpha = null;
        int IconShadowAlphaGet = 0;

        // 0x7f covers all seven flags, and each mask below is one property bit plus 0x60. For
        // example, a tint change alone gives 0x02, which matches only 0x62, so only tintConfig is
        // updated.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (icon != null) {
                        // read Icon.tintDir
                        IconTintDir = icon.tintDir;
                    }
                    // Passing null here, when the icon or its tintDir is null, detaches the
                    // observer held for local field 0. A replaced model then stops marking this
                    // binding dirty.
                    updateLiveDataRegistration(0, IconTintDir);


                    if (IconTintDir != null) {
                        // read Icon.tintDir.getValue()
                        IconTintDirGet = ViewDataBinding.safeUnbox(IconTintDir.getValue());
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (icon != null) {
                        // read Icon.tint
                        IconTint = icon.tint;
                    }
                    updateLiveDataRegistration(1, IconTint);


                    if (IconTint != null) {
                        // read Icon.tint.getValue()
                        IconTintGet = ViewDataBinding.safeUnbox(IconTint.getValue());
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (icon != null) {
                        // read Icon.shadowDir
                        IconShadowDir = icon.shadowDir;
                    }
                    updateLiveDataRegistration(2, IconShadowDir);


                    if (IconShadowDir != null) {
                        // read Icon.shadowDir.getValue()
                        IconShadowDirGet = ViewDataBinding.safeUnbox(IconShadowDir.getValue());
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (icon != null) {
                        // read Icon.shadowColor
                        IconShadowColor = icon.shadowColor;
                    }
                    updateLiveDataRegistration(3, IconShadowColor);


                    if (IconShadowColor != null) {
                        // read Icon.shadowColor.getValue()
                        IconShadowColorGet = ViewDataBinding.safeUnbox(IconShadowColor.getValue());
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (icon != null) {
                        // read Icon.shadowAlpha
                        IconShadowAlpha = icon.shadowAlpha;
                    }
                    updateLiveDataRegistration(4, IconShadowAlpha);


                    if (IconShadowAlpha != null) {
                        // read Icon.shadowAlpha.getValue()
                        IconShadowAlphaGet = ViewDataBinding.safeUnbox(IconShadowAlpha.getValue());
                    }
            }
        }
        // Ranges from Defaults are applied only on a full invalidate, before the progress writes
        // below.
        if ((dirtyFlags & 0x40L) != 0) {

            this.shadowAlphaConfig.setMaxProgress(Defaults._maxShadowAlpha);
            this.tintConfig.setMaxProgress(Defaults._maxTint);
        }
        // Each view write uses the same mask as the read of its value, so a view is touched only
        // when its value was just read.
        if ((dirtyFlags & 0x70L) != 0) {

            this.shadowAlphaConfig.setProgress(IconShadowAlphaGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.shadowColorConfig.setColor(IconShadowColorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The direction reaches the spinner as an unboxed int, so a null shadowDir passes 0 to
            // setSelected.
            this.shadowDirConfig.setSelected(IconShadowDirGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.tintConfig.setProgress(IconTintGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.tintDirConfig.setSelected(IconTintDirGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Icon.tintDir
        flag 1 (0x2L): Icon.tint
        flag 2 (0x4L): Icon.shadowDir
        flag 3 (0x8L): Icon.shadowColor
        flag 4 (0x10L): Icon.shadowAlpha
        flag 5 (0x20L): Icon
        flag 6 (0x40L): null
    flag mapping end*/
}

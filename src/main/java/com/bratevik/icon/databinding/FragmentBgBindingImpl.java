/*
 * Keeps the background settings panel in sync with an IconModel and a pro flag. Callers set the
 * model with setIcon and the flag with setPro; each setter marks a bit in mDirtyFlags and requests
 * a rebind. Changes inside the model's LiveData fields come back through onFieldChange, which
 * marks that field's own bit. executeBindings then takes and clears all bits under the lock,
 * re-reads only the values whose bits are set, derives the enabled states, and pushes the results
 * into the config views. Bit 0x400 stands for a full refresh and is part of every mask, so
 * invalidateAll redraws everything.
 */
package com.bratevik.icon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.BR;
import com.bratevik.icon.R;
import com.bratevik.icon.icon.Defaults;

public class FragmentBgBindingImpl extends FragmentBgBinding {

    /**
     * Both arrays are null, so mapBindings has no included layouts and no id-only views to collect
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the layout: slot 0 is the root ScrollView and
        // slots 1 to 9 are the config views handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 gives one observer slot to each LiveData field that
        // executeBindings registers under ids 0 to 7.
        super(bindingComponent, root, 8
            , (com.bratevik.icon.view.SpinnerConfig) bindings[3]
            , (com.bratevik.icon.view.SpinnerConfig) bindings[2]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[8]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[7]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[6]
            , (com.bratevik.icon.view.SwitchConfig) bindings[5]
            , (com.bratevik.icon.view.SwitchConfig) bindings[1]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[9]
            , (com.bratevik.icon.view.SeekBarConfig) bindings[4]
            );
        // Clears the tags that were used to collect each view, leaving every mapped view with a
        // null tag.
        this.bgShapeConfig.setTag(null);
        this.bgTypeConfig.setTag(null);
        this.blurRadiusConfig.setTag(null);
        this.dropShadowAngleConfig.setTag(null);
        this.dropShadowDistanceConfig.setTag(null);
        this.dropShadowEnabledConfig.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noBgConfig.setTag(null);
        this.paddingConfig.setTag(null);
        this.roundRadiusConfig.setTag(null);
        // The root tag is set before invalidateAll, so the binding is attached to its root by the
        // time the first rebind is requested.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies every value, including
        // the slider maximums.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-refresh bit alone is enough, because every
                // mask in executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, for example right after construction or after a
            // setter, until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the icon and pro ids; a value of the wrong type for either id fails at
     * the cast, and any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((com.bratevik.icon.icon.IconModel) variable);
        }
        else if (BR.pro == variableId) {
            setPro((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIcon(@Nullable com.bratevik.icon.icon.IconModel Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // Bit 0x100 is in every LiveData block's mask, so a new model makes executeBindings
            // re-read and re-register all eight fields; with a null model every value falls back
            // to 0 or false.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    public void setPro(@Nullable java.lang.Boolean Pro) {
        this.mPro = Pro;
        synchronized(this) {
            // Bit 0x200 reaches only the entries block, and the top-level 0x5ff check leaves it
            // out, so changing pro alone re-reads no model field.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.pro);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so case n
        // marks bit 1 << n; for example id 6 (padding) sets 0x40. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIconBgShape((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIconDropShadowAngle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIconNoBG((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIconRoundRadius((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeIconBlurRadius((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeIconDropShadowDistance((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeIconPadding((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeIconDropShadowEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconBgShape(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBgShape, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other fieldId returns
        // false and leaves the flags as they are. The seven handlers below follow the same rule
        // with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconDropShadowAngle(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconDropShadowAngle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconNoBG(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconNoBG, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconRoundRadius(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconRoundRadius, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconBlurRadius(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconBlurRadius, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconDropShadowDistance(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconDropShadowDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconPadding(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconDropShadowEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IconDropShadowEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit that is kept for a later pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once here, so the whole pass works from one model and one flag
        // even if a setter runs meanwhile.
        com.bratevik.icon.icon.IconModel icon = mIcon;
        java.lang.Boolean pro = mPro;
        // These defaults stand when the model or a LiveData is null: 0 for numbers and false for
        // booleans, so a null icon yields bgEnabled true and roundRadiusEnabled false.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconBgShape = null;
        String[] bgShapeEntries = null;
        int iconBgShapeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconDropShadowAngle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> iconNoBG = null;
        int iconDropShadowAngleGetValue = 0;
        boolean bgEnabled = false;
        boolean roundRadiusEnabled = false;
        boolean iconBgShapeGetValueNot0 = false;
        boolean iconBgShapeGetValueNot1 = false;
        boolean iconNoBGGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconRoundRadius = null;
        int iconRoundRadiusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconBlurRadius = null;
        int iconBlurRadiusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconDropShadowDistance = null;
        int iconDropShadowDistanceGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> iconPadding = null;
        int iconPaddingGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> iconDropShadowEnabled = null;
        boolean iconDropShadowEnabledGetValue = false;
        boolean shadowEnabled = false;
        boolean proGetValue = false;

        // Mask 0x5ff covers the eight field bits plus the icon and full-refresh bits. Each inner
        // block's mask is its own field bit plus 0x500, so a padding change (0x40) runs only the
        // 0x540 block.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // The bgShape block also runs on noBG changes (0x505), because roundRadiusEnabled
            // needs both shape tests; it has to stay ahead of the noBG block that reads them.
            if ((dirtyFlags & 0x505L) != 0) {

                    if (icon != null) {
                        // read icon.bgShape
                        iconBgShape = icon.bgShape;
                    }
                    // Registering under id 0 points the observer at the current icon's bgShape
                    // LiveData, which is how later changes reach onChangeIconBgShape through
                    // onFieldChange.
                    updateLiveDataRegistration(0, iconBgShape);


                    // safeUnbox turns a null value into 0, so an unset shape reads as shape 0.
                    if (iconBgShape != null) {
                        // read icon.bgShape.getValue()
                        iconBgShapeGetValue = ViewDataBinding.safeUnbox(iconBgShape.getValue());
                    }


                    // read icon.bgShape.getValue() != 0
                    iconBgShapeGetValueNot0 = (iconBgShapeGetValue) != (0);
                    // read icon.bgShape.getValue() != 1
                    iconBgShapeGetValueNot1 = (iconBgShapeGetValue) != (1);
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (icon != null) {
                        // read icon.dropShadowAngle
                        iconDropShadowAngle = icon.dropShadowAngle;
                    }
                    updateLiveDataRegistration(1, iconDropShadowAngle);


                    if (iconDropShadowAngle != null) {
                        // read icon.dropShadowAngle.getValue()
                        iconDropShadowAngleGetValue = ViewDataBinding.safeUnbox(iconDropShadowAngle.getValue());
                    }
            }
            // The noBG block also runs when dropShadowEnabled changes (0x80), because the shadow
            // enablement below needs bgEnabled.
            if ((dirtyFlags & 0x585L) != 0) {

                    if (icon != null) {
                        // read icon.noBG
                        iconNoBG = icon.noBG;
                    }
                    updateLiveDataRegistration(2, iconNoBG);


                    if (iconNoBG != null) {
                        // read icon.noBG.getValue()
                        iconNoBGGetValue = ViewDataBinding.safeUnbox(iconNoBG.getValue());
                    }


                    // read !icon.noBG.getValue()
                    bgEnabled = !(iconNoBGGetValue);


                    // roundRadiusEnabled holds only when the background is shown and the shape is
                    // neither 0 nor 1: shape 2 with noBG false gives true, shape 1 gives false,
                    // and any shape with noBG true gives false.
                    if ((dirtyFlags & 0x505L) != 0) {
                    // read (icon.bgShape.getValue() != 0) & ((!icon.noBG.getValue())) & (icon.bgShape.getValue() != 1)
                    roundRadiusEnabled = (iconBgShapeGetValueNot0) & (bgEnabled) & (iconBgShapeGetValueNot1);
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (icon != null) {
                        // read icon.roundRadius
                        iconRoundRadius = icon.roundRadius;
                    }
                    updateLiveDataRegistration(3, iconRoundRadius);


                    if (iconRoundRadius != null) {
                        // read icon.roundRadius.getValue()
                        iconRoundRadiusGetValue = ViewDataBinding.safeUnbox(iconRoundRadius.getValue());
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (icon != null) {
                        // read icon.blurRadius
                        iconBlurRadius = icon.blurRadius;
                    }
                    updateLiveDataRegistration(4, iconBlurRadius);


                    if (iconBlurRadius != null) {
                        // read icon.blurRadius.getValue()
                        iconBlurRadiusGetValue = ViewDataBinding.safeUnbox(iconBlurRadius.getValue());
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (icon != null) {
                        // read icon.dropShadowDistance
                        iconDropShadowDistance = icon.dropShadowDistance;
                    }
                    updateLiveDataRegistration(5, iconDropShadowDistance);


                    if (iconDropShadowDistance != null) {
                        // read icon.dropShadowDistance.getValue()
                        iconDropShadowDistanceGetValue = ViewDataBinding.safeUnbox(iconDropShadowDistance.getValue());
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (icon != null) {
                        // read icon.padding
                        iconPadding = icon.padding;
                    }
                    updateLiveDataRegistration(6, iconPadding);


                    if (iconPadding != null) {
                        // read icon.padding.getValue()
                        iconPaddingGetValue = ViewDataBinding.safeUnbox(iconPadding.getValue());
                    }
            }
            // Includes the noBG bit so shadowEnabled is recomputed when the background is turned
            // off; with noBG true, shadowEnabled is false whatever dropShadowEnabled holds.
            if ((dirtyFlags & 0x584L) != 0) {

                    if (icon != null) {
                        // read icon.dropShadowEnabled
                        iconDropShadowEnabled = icon.dropShadowEnabled;
                    }
                    updateLiveDataRegistration(7, iconDropShadowEnabled);


                    if (iconDropShadowEnabled != null) {
                        // read icon.dropShadowEnabled.getValue()
                        iconDropShadowEnabledGetValue = ViewDataBinding.safeUnbox(iconDropShadowEnabled.getValue());
                    }


                    // read (!icon.noBG.getValue()) & icon.dropShadowEnabled.getValue()
                    shadowEnabled = (bgEnabled) & (iconDropShadowEnabledGetValue);
            }
        }
        // Runs on pro changes and on a full refresh. The string array is looked up through
        // bgShapeConfig's resources.
        if ((dirtyFlags & 0x600L) != 0) {

                // A null pro leaves proGetValue false, so the locked shape list is used.
                if (pro != null) {
                    // read safeUnbox(pro)
                    proGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pro);
                }

                if((dirtyFlags & 0x600L) != 0) {
                    if(proGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read pro ? @array/shapes : @array/shapes_locked
                bgShapeEntries = proGetValue ? this.bgShapeConfig.getResources().getStringArray(R.array.shapes) : this.bgShapeConfig.getResources().getStringArray(R.array.shapes_locked);
        }

        // bgEnabled is computed under 0x585, a superset of this mask, so it is current whenever
        // these views are updated.
        if ((dirtyFlags & 0x504L) != 0) {

            this.bgShapeConfig.setEnabled(bgEnabled);
            this.bgTypeConfig.setEnabled(bgEnabled);
            this.dropShadowEnabledConfig.setEnabled(bgEnabled);
            this.noBgConfig.setChecked(iconNoBGGetValue);
            this.paddingConfig.setEnabled(bgEnabled);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.bgShapeConfig.setEntries(bgShapeEntries);
        }
        // A null or unset shape selects entry 0, because the unboxed value defaults to 0.
        if ((dirtyFlags & 0x501L) != 0) {

            this.bgShapeConfig.setSelected(iconBgShapeGetValue);
        }
        // Only the blur, angle and distance sliders depend on shadowEnabled; the shadow switch
        // itself follows bgEnabled above.
        if ((dirtyFlags & 0x584L) != 0) {

            this.blurRadiusConfig.setEnabled(shadowEnabled);
            this.dropShadowAngleConfig.setEnabled(shadowEnabled);
            this.dropShadowDistanceConfig.setEnabled(shadowEnabled);
        }
        // Slider maximums come from Defaults and are set only on a full refresh.
        if ((dirtyFlags & 0x400L) != 0) {

            this.blurRadiusConfig.setMaxProgress(Defaults._maxBlurRadius);
            this.dropShadowAngleConfig.setMaxProgress(Defaults._maxDropShadowAngle);
            this.dropShadowDistanceConfig.setMaxProgress(Defaults._maxDropShadowDistance);
            this.paddingConfig.setMaxProgress(Defaults._maxPadding);
            this.roundRadiusConfig.setMaxProgress(Defaults._maxRoundRadius);
        }
        // Each progress setter follows its own field bit plus the icon and full-refresh bits, so a
        // blurRadius change (0x10) updates only this slider.
        if ((dirtyFlags & 0x510L) != 0) {

            this.blurRadiusConfig.setProgress(iconBlurRadiusGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.dropShadowAngleConfig.setProgress(iconDropShadowAngleGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            this.dropShadowDistanceConfig.setProgress(iconDropShadowDistanceGetValue);
        }
        // Mask 0x580 leaves out noBG: the switch shows the stored dropShadowEnabled value even
        // while noBG has disabled it.
        if ((dirtyFlags & 0x580L) != 0) {

            this.dropShadowEnabledConfig.setChecked(iconDropShadowEnabledGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            this.paddingConfig.setProgress(iconPaddingGetValue);
        }
        // Shares mask 0x505 with the computation of roundRadiusEnabled, so a noBG change enables
        // or disables this slider together with the other background views.
        if ((dirtyFlags & 0x505L) != 0) {

            this.roundRadiusConfig.setEnabled(roundRadiusEnabled);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            this.roundRadiusConfig.setProgress(iconRoundRadiusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon.bgShape
        flag 1 (0x2L): icon.dropShadowAngle
        flag 2 (0x4L): icon.noBG
        flag 3 (0x8L): icon.roundRadius
        flag 4 (0x10L): icon.blurRadius
        flag 5 (0x20L): icon.dropShadowDistance
        flag 6 (0x40L): icon.padding
        flag 7 (0x80L): icon.dropShadowEnabled
        flag 8 (0x100L): icon
        flag 9 (0x200L): pro
        flag 10 (0x400L): null
    flag mapping end*/
}

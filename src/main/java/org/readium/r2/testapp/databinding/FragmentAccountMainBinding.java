/*
 * Holds typed references to the views of the fragment_account_main layout together with a bindable
 * AccountMainViewModel, and offers static entry points that either inflate that layout or attach
 * to a view already inflated from it. The constructor only stores the views it is handed; which
 * slot each view comes from, and how setViewModel pushes data into the views, is decided by the
 * concrete subclass. A caller first obtains an instance through inflate or bind, then calls
 * setViewModel; getViewModel returns whatever the subclass last stored in mViewModel. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
 */
package org.readium.r2.testapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import org.readium.r2.testapp.R;
import org.readium.r2.testapp.account.viewmodels.AccountMainViewModel;

/**
 * Abstract because setViewModel and the expression evaluation inherited from ViewDataBinding are
 * left to a subclass; every view field is final and set once in the constructor.
 */
public abstract class FragmentAccountMainBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountSettings;

    @NonNull
    public final MaterialCardView accountSettingsContainer;

    /**
     * Declared as a plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View ambassadorReferral;

    @NonNull
    public final ImageView ambassadorReferralIcon;

    @NonNull
    public final TextView ambassadorTextLabel;

    @NonNull
    public final TextView applicationSettings;

    @NonNull
    public final MaterialCardView applicationSettingsContainer;

    @NonNull
    public final TextView applicationVersion;

    @NonNull
    public final RecyclerView childProfileRecycler;

    /**
     * Guideline and the three Barriers below are ConstraintLayout positioning helpers; they hold
     * no content and exist as fields only because the layout gives them ids.
     */
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Barrier guidelineButton1;

    @NonNull
    public final Barrier guidelineButton2;

    @NonNull
    public final Barrier guidelineButton3;

    @NonNull
    public final View legal;

    @NonNull
    public final ImageView legalEditIcon;

    @NonNull
    public final ImageView logOutEditIcon;

    @NonNull
    public final View logout;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final View passwordClickableArea;

    @NonNull
    public final ImageView passwordEditIcon;

    @NonNull
    public final TextView passwordEditLabel;

    @NonNull
    public final TextView passwordTextLabel;

    @NonNull
    public final View personalInfoClickableArea;

    @NonNull
    public final ImageView personalInfoEditIcon;

    @NonNull
    public final TextView personalInfoEditLabel;

    @NonNull
    public final TextView personalInfoTextLabel;

    @NonNull
    public final TextView profiles;

    @NonNull
    public final MaterialCardView profilesContainer;

    @NonNull
    public final View reportProblem;

    @NonNull
    public final ImageView reportProblemEditIcon;

    @NonNull
    public final View view2;

    @Bindable
    protected AccountMainViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and must equal the number of
     * observable fields the subclass registers; the remaining parameters must arrive in exactly
     * this order, since they are matched by position.
     */
    protected FragmentAccountMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accountSettings, MaterialCardView accountSettingsContainer, View ambassadorReferral,
        ImageView ambassadorReferralIcon, TextView ambassadorTextLabel, TextView applicationSettings,
        MaterialCardView applicationSettingsContainer, TextView applicationVersion,
        RecyclerView childProfileRecycler, Guideline guideline4, Barrier guidelineButton1,
        Barrier guidelineButton2, Barrier guidelineButton3, View legal, ImageView legalEditIcon,
        ImageView logOutEditIcon, View logout, MaterialToolbar materialToolbar,
        View passwordClickableArea, ImageView passwordEditIcon, TextView passwordEditLabel,
        TextView passwordTextLabel, View personalInfoClickableArea, ImageView personalInfoEditIcon,
        TextView personalInfoEditLabel, TextView personalInfoTextLabel, TextView profiles,
        MaterialCardView profilesContainer, View reportProblem, ImageView reportProblemEditIcon,
        View view2) {
        // The Java language requires the super call first, so the parent is set up before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountSettings = accountSettings;
        this.accountSettingsContainer = accountSettingsContainer;
        this.ambassadorReferral = ambassadorReferral;
        this.ambassadorReferralIcon = ambassadorReferralIcon;
        this.ambassadorTextLabel = ambassadorTextLabel;
        this.applicationSettings = applicationSettings;
        this.applicationSettingsContainer = applicationSettingsContainer;
        this.applicationVersion = applicationVersion;
        this.childProfileRecycler = childProfileRecycler;
        this.guideline4 = guideline4;
        this.guidelineButton1 = guidelineButton1;
        this.guidelineButton2 = guidelineButton2;
        this.guidelineButton3 = guidelineButton3;
        this.legal = legal;
        this.legalEditIcon = legalEditIcon;
        this.logOutEditIcon = logOutEditIcon;
        this.logout = logout;
        this.materialToolbar = materialToolbar;
        this.passwordClickableArea = passwordClickableArea;
        this.passwordEditIcon = passwordEditIcon;
        this.passwordEditLabel = passwordEditLabel;
        this.passwordTextLabel = passwordTextLabel;
        this.personalInfoClickableArea = personalInfoClickableArea;
        this.personalInfoEditIcon = personalInfoEditIcon;
        this.personalInfoEditLabel = personalInfoEditLabel;
        this.personalInfoTextLabel = personalInfoTextLabel;
        this.profiles = profiles;
        this.profilesContainer = profilesContainer;
        this.reportProblem = reportProblem;
        this.reportProblemEditIcon = reportProblemEditIcon;
        this.view2 = view2;
    }

    /**
     * Implementations store the model and schedule a rebind; passing null is allowed by the
     * annotation.
     */
    public abstract void setViewModel(@Nullable AccountMainViewModel viewModel);

    @Nullable
    public AccountMainViewModel getViewModel() {
        // Returns null before setViewModel has been called or after it was called with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentAccountMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Preferred overload; it uses the default binding component so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_account_main; when attachToRoot is true the view is added to
        // root, otherwise root is used only for layout parameters.
        return ViewDataBinding.<FragmentAccountMainBinding>inflateInternal(inflater, R.layout.fragment_account_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the returned binding's root view is
        // detached and the caller must add it to a parent.
        return ViewDataBinding.<FragmentAccountMainBinding>inflateInternal(inflater, R.layout.fragment_account_main, null, false, component);
    }

    public static FragmentAccountMainBinding bind(@NonNull View view) {
        // Use when the layout was inflated elsewhere; the default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_account_main; the layout id passed tells
        // ViewDataBinding which binding class to produce.
        return (FragmentAccountMainBinding)bind(component, view, R.layout.fragment_account_main);
    }
}
